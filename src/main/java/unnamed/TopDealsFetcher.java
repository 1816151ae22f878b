/*
 * Requests the top deals on a TopDealsRunner thread and reports them to a DealsListener from that
 * thread. Callers construct it with the request body, call init, then call fetch. requestTopDeals
 * requires the envelope, body, GetTopDealsResponse and GetTopDealsResult start tags in order, then
 * reads the result's children. TotalRows goes to setTotalRows, each DealsResultData goes through
 * parseDeal to addDeal, and the runner calls onDealsParsed after every request.
 */
package unnamed;

import in.hotdeals.midlet.HotDeals;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParser;

/**
 * Posts a SOAP request for the top deals and passes each parsed deal to the listener.
 */
public final class TopDealsFetcher {
  

  /**
   * Must run before fetch, since the parsing thread calls the listener; it also sets the app's
   * static loading flag to true.
   */
  public final void init(DealsListener listener, HotDeals app) {
    this.listener = listener;
    HotDeals.loading = true;
  }

  protected DealsListener listener;
  private int responseCode;
  private String requestBody;

  public TopDealsFetcher (String requestBody) {
    this.requestBody = requestBody;
  }

  public final void fetch(final String url) {
    TopDealsRunner runner = new TopDealsRunner(this, url);
    runner.start();

  }

  /**
   * Entered on a DealsResultData start tag and left on its end tag. Each recognised child is read
   * with nextText, which ends on that child's end tag, and anything else is skipped with
   * skipSubTree, so the closing nextTag moves to the next child or to the deal's end tag. Example:
   * Title followed by Ranking 3 sets title and ranking to those texts. An empty element still
   * yields a blank Deal, which is added.
   */
  private void parseDeal(KXmlParser xpp) throws IOException, XmlPullParserException {
       
            String elementName;
            Deal r = new Deal();
            xpp.nextTag();
            while (xpp.getEventType() != XmlPullParser.END_TAG) {
                elementName = xpp.getName();
               
                if (elementName.equals("RowNumber")) {
                    String tagText = xpp.nextText();
                     r.rowNumber = tagText;
                } else if (elementName.equals("DealID")) {
                    String tagText = xpp.nextText();
                     r.dealID = tagText;
                } else if (elementName.equals("Title")) {
                    String tagText = xpp.nextText();
                     r.title = tagText;
                } else if (elementName.equals("Description")) {
                    String tagText = xpp.nextText();
                    r.description = tagText;
                } else if (elementName.equals("CompanyName")) {
                    String tagText = xpp.nextText();
                    r.setCompanyName(tagText);
                } else if (elementName.equals("ContactPerson")) {
                    String tagText = xpp.nextText();
                    r.contactPerson = tagText;
                } else if (elementName.equals("Address")) {
                    String tagText = xpp.nextText();
                    r.address = tagText;
                } else if (elementName.equals("Mobile")) {
                    String tagText = xpp.nextText();
                    r.mobile = tagText;
                } else if (elementName.equals("Email")) {
                    // The text is read only to step past the element; nextText throws if the
                    // element holds child elements.
                    String tagText = xpp.nextText();
                    
                } else if (elementName.equals("ActualPrice")) {
                    String tagText = xpp.nextText();

                } else if (elementName.equals("OfferedPrice")) {
                    String tagText = xpp.nextText();

                }  else if (elementName.equals("StartDate")) {
                    String tagText = xpp.nextText();
                    
                } else if (elementName.equals("ExpiryDate")) {
                    String tagText = xpp.nextText();
                    r.expiryDate = tagText;
                } else if (elementName.equals("IsFeatured")) {
                    String tagText = xpp.nextText();
                    
                }else if (elementName.equals("Ranking")) {
                    String tagText = xpp.nextText();
                     r.ranking = tagText;
                } else if (elementName.equals("DealImage")) {
                    String tagText = xpp.nextText();
                    r.imageName = tagText;
                    
                }else if (elementName.equals("DealCity")) {
                    String tagText = xpp.nextText();
                    
                } else if (elementName.equals("Category")) {
                    String tagText = xpp.nextText();
                    
                } else if (elementName.equals("CategoryName")) {
                    String tagText = xpp.nextText();
                     r.categoryName = tagText;
                }else if (elementName.equals("ShortURL")) {
                    String tagText = xpp.nextText();
                     r.shortURL = tagText;
                }else if (elementName.equals("Longitude")) {
                    String tagText = xpp.nextText();
                    
                } else if (elementName.equals("Latitude")) {
                    String tagText = xpp.nextText();
                    
                } else if (elementName.equals("LongitudeInDegree")) {
                    String tagText = xpp.nextText();
                     r.longitudeInDegree = tagText;
                }else if (elementName.equals("LatitudeInDegree")) {
                    String tagText = xpp.nextText();
                     r.latitudeInDegree = tagText;
                }else if (elementName.equals("ReviewCount")) {
                    String tagText = xpp.nextText();
                    
                }else if (elementName.equals("UniqueHits")) {
                    String tagText = xpp.nextText();
                    
                }else {
                    // Skipping the whole subtree keeps the parser at the deal's child level.
                    xpp.skipSubTree();
                }


                xpp.nextTag();
            }
            listener.addDeal(r);
       
        }                  
        
        static void requestTopDeals(TopDealsFetcher fetcher, String url)
                throws IOException, XmlPullParserException {
          HttpConnection c = null;
          InputStream is = null;
          KXmlParser xpp = new KXmlParser();
          InputStreamReader isr = null;
         OutputStream dos = null;
          try {
              c = (HttpConnection) Connector.open(url);
              c.setRequestMethod(HttpConnection.POST);

              c.setRequestProperty("Content-Type", "text/xml");
              // The same default-encoding bytes give both Content-Length and the written body, so
              // the two match.
              c.setRequestProperty("Content-Length", String.valueOf(fetcher.requestBody.getBytes().length));
              c.setRequestProperty("SOAPAction", "Hotdeals/GetTopDeals");
              dos = c.openOutputStream();

              dos.write(fetcher.requestBody.getBytes());

              // The body is flushed before openInputStream, so the request is sent before the
              // status is read.
              dos.flush();

              is = c.openInputStream();
              isr = new InputStreamReader(is);
              fetcher.responseCode = c.getResponseCode();
              System.out.println("HTTP RESPONSE ---- "+fetcher.responseCode);

              // A status other than 200 parses nothing and throws nothing; the listener then
              // receives only onDealsParsed from the runner.
              if (fetcher.responseCode == HttpConnection.HTTP_OK) {

              xpp.setInput(isr);

              xpp.nextTag();
              // require throws XmlPullParserException on any other start tag, and TopDealsRunner
              // passes it to onParseError; names are matched as written, including the soap
              // prefix.
              xpp.require(XmlPullParser.START_TAG, null,
                      "soap:Envelope");
      xpp.nextTag();
              xpp.require(XmlPullParser.START_TAG, null,
                      "soap:Body");
      xpp.nextTag();
              xpp.require(XmlPullParser.START_TAG, null,
                         "GetTopDealsResponse");
      xpp.nextTag();
          xpp.require(XmlPullParser.START_TAG, null,
                         "GetTopDealsResult");
      xpp.nextTag();
              String elementName = "";
              // Results has no branch body, so the next nextTag steps into it and its children are
              // read at this level; the first end tag reached stops the loop. Unlike
              // DealListFetcher, this loop skips ResultData elements.
              while (xpp.getEventType() != XmlPullParser.END_TAG) {
                  elementName = xpp.getName();
                  if (elementName.equals("TotalRows")) {
                      // This Deal only carries the text to setTotalRows.
                      Deal r = new Deal();
                    String tagText = xpp.nextText();
                    r.totalRows = tagText;
                    fetcher.listener.setTotalRows(r.totalRows);
                  }else if (elementName.equals("DealsResultData")) {
                      fetcher.parseDeal(xpp);
                  }else if (elementName.equals("Results")) {
                      // the wrapper element is entered, not skipped
                  }else {
                      xpp.skipSubTree();
                  }

                  xpp.nextTag();
              }

              // These are nulled after closing so the finally block does not close them again; dos
              // is closed only there.
              isr.close();isr = null;
              is.close();is = null;
              c.close();c = null;
              xpp = null;
              }
          } finally {
              // Every path closes what it opened, not only a 200 answer.
              if (isr != null) isr.close();
              if (is != null) is.close();
              if (dos != null) dos.close();
              if (c != null) c.close();
          }
  }
}
