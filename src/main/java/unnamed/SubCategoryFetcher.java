/*
 * Fetches sub-categories as a SOAP call and passes each one to a SubCategoryListener as a Deal.
 * Callers construct it with the request body, call init to set the listener, then call fetch,
 * which runs requestSubCategories on a SubCategoryRunner thread. The response must follow a fixed
 * chain of wrapper elements; parseSubCategory reads each sub-category element and reports it
 * through onSubCategory.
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

public final class SubCategoryFetcher {

    /**
     * Must run before fetch, since the parsing thread and SubCategoryRunner call this listener.
     */
    public final void init(SubCategoryListener listener, HotDeals app) {
        this.listener = listener;
    }

    private int responseCode;
    SubCategoryListener listener;
    private String requestBody;

    public SubCategoryFetcher(String requestBody) {
        super();
        this.requestBody = requestBody;
    }

    public final void fetch(final String url) {
      SubCategoryRunner runner = new SubCategoryRunner(this, url);
      runner.start();
    }
    

     /**
      * Reads one sub-category element from its start tag to its end tag. The name goes into
      * categoryName, so listeners read it there; other children are skipped whole.
      */
     private void parseSubCategory(KXmlParser xpp) throws IOException, XmlPullParserException {
         String elementName;
         Deal r = new Deal();
         xpp.nextTag();
          while (xpp.getEventType() != XmlPullParser.END_TAG) {
              elementName = xpp.getName();
              
              if (elementName.equals("SubCategoryID")) {
                  String tagText = xpp.nextText();
                 r.subCatID = tagText;
              }else if(elementName.equals("SubCategoryName")){
                  String tagText = xpp.nextText();
                  r.categoryName = tagText;

              }else {
                  xpp.skipSubTree();
              }


              xpp.nextTag();
          }
             listener.onSubCategory(r);

     }

    static void requestSubCategories(SubCategoryFetcher fetcher, String url)
            throws IOException, XmlPullParserException {
      HttpConnection c = null;
      InputStream is = null;
      KXmlParser xpp = new KXmlParser();
      InputStreamReader isr = null;
      OutputStream dos =null;
      System.out.println("1111111111");
      try {
          c = (HttpConnection) Connector.open(url);
System.out.println("222222222");
          c.setRequestMethod(HttpConnection.POST);

          c.setRequestProperty("Content-Type", "text/xml");
          // Content-Length and the written body come from the same default-encoding bytes, so they
          // always match.
          c.setRequestProperty("Content-Length", String.valueOf(fetcher.requestBody.getBytes().length));

          c.setRequestProperty("SOAPAction", "Hotdeals/GetHDSubCategories");
             System.out.println("33333333333--->>>"+fetcher.requestBody);
          
             dos = c.openOutputStream();
System.out.println("33333333333--->>>11");
             dos.write(fetcher.requestBody.getBytes());
System.out.println("33333333333--->>>22");
             dos.flush();
System.out.println("444444444444");
          is = c.openInputStream();
          isr = new InputStreamReader(is);
System.out.println("555555555555");
          fetcher.responseCode = c.getResponseCode();
          System.out.println("HTTP RESPONSE ---- "+fetcher.responseCode);

          // Any other status parses nothing; the runner still calls onDone.
          if (fetcher.responseCode == HttpConnection.HTTP_OK) {

          xpp.setInput(isr);
               xpp.nextTag();
          // Five start tags are required in order, from the envelope down to HDCategorieslist; any
          // mismatch throws XmlPullParserException, which SubCategoryRunner reports through
          // onError.
          xpp.require(XmlPullParser.START_TAG, null,
                  "soap:Envelope");
      xpp.nextTag();
          xpp.require(XmlPullParser.START_TAG, null,
                  "soap:Body");
      xpp.nextTag();
          xpp.require(XmlPullParser.START_TAG, null,
                         "GetHDSubCategoriesResponse");
      xpp.nextTag();
          xpp.require(XmlPullParser.START_TAG, null,
                         "GetHDSubCategoriesResult");
      xpp.nextTag();
          xpp.require(XmlPullParser.START_TAG, null,
                         "HDCategorieslist");
      xpp.nextTag();

          String elementName = "";
      // SubHDCatList has no branch body, so the next nextTag enters it and its children are read
      // at this level; the first end tag met ends the loop.
      while (xpp.getEventType() != XmlPullParser.END_TAG) {
          elementName = xpp.getName();
          if (elementName.equals("SubHDCatList")) {
              // the wrapper element is entered, not skipped
          }else if (elementName.equals("SubHDCategorieslist")) {
              fetcher.parseSubCategory(xpp);
          }else{
              xpp.skipSubTree();
          }

          xpp.nextTag();
      }

          // These are nulled after closing so the finally block skips them; dos is closed only in
          // finally.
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
