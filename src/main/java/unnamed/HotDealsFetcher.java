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
 * This class makes an http request and gets back the HotDeals listing.
 */
public final class HotDealsFetcher
{
	/**
	 * Sent as the SOAP body of every request made through this fetcher; it is fixed at
	 * construction.
	 */
	private String requestBody;
	/**
	 * Package-visible so HotDealsFetchThread can call onDealsParsed. It must be set through
	 * setListener before fetchAsync, because neither the fetcher nor its thread checks it for
	 * null.
	 */
	HotDealsListener listener;
	/**
	 * Status of the last request, written by the worker thread.
	 */
	private int responseCode;

	/**
	 * Sets the listener that will be notified as the listing is fetched.
	 *
	 * @param listener the listener that will be notified
	 */
	public final void setListener(HotDealsListener listener, HotDeals mid)
	{
		this.listener = listener;
                // This only sets the midlet's listenerAttached flag; the fetcher does not keep the
                // midlet.
                mid.listenerAttached = true;
	}

	/**
	 * Constructor
	 *
	 */
	public HotDealsFetcher(String reqBody)
	{
             this.requestBody = reqBody;
	}

	/**
	 * Retrieves the HotDeals page. This starts a worker thread
	 * that makes the HTTP request and starts loading of the page. Once the
	 * loading is done, notifies the listener.
	 */
	public final void fetchAsync(String url)
	{
		// Each call starts its own thread on this same fetcher, so overlapping calls write the
		// same responseCode field.
		HotDealsFetchThread thread = new HotDealsFetchThread(this,url);
		thread.start();
	}

  /**
	 * Parses one deal in the SOAP response.
	 */
	private void parseDeal(KXmlParser parser) throws IOException,
		XmlPullParserException
	{
		Deal deal = new Deal();

		// Moves from the ResultData start tag to its first child. The loop ends on the ResultData
		// end tag.
		parser.next();
		while (parser.getEventType() != XmlPullParser.END_TAG)
		{
			// Every branch must leave the parser on this child's end tag, so that the next() at
			// the bottom reaches the next sibling or the ResultData end tag.
			String name = parser.getName(); // get the tag name

			// The deal properties; values the deal does not keep are read and dropped.

			if (name.equals("RowNumber"))
			{
				deal.setRowNumber(parser.nextText());
			}
			else if (name.equals("DealID"))
			{
				deal.setDealId(parser.nextText());
			}
			else if (name.equals("Title"))
			{
				deal.setTitle(parser.nextText());
			}
			else if (name.equals("Description"))
			{
				deal.setDescription(parser.nextText());
			}
			else if (name.equals("CompanyName"))
			{
				deal.setCompanyName(parser.nextText());
			}
			else if (name.equals("ContactPerson"))
			{
				deal.setContactPerson(parser.nextText());
			}
			else if (name.equals("Address"))
			{
				deal.setAddress(parser.nextText());
			}
			else if (name.equals("Mobile"))
			{
				deal.setMobile(parser.nextText());
			}
			else if (name.equals("Email"))
			{
				parser.nextText();
			}
			else if (name.equals("ActualPrice"))
			{
				parser.nextText();
			}
			else if (name.equals("OfferedPrice"))
			{
				parser.nextText();
			}
			else if (name.equals("StartDate"))
			{
				parser.nextText();
			}
			else if (name.equals("ExpiryDate"))
			{
				deal.setExpiryDate(parser.nextText());
			}
			else if (name.equals("IsFeatured"))
			{
				parser.nextText();
			}
			else if (name.equals("Ranking"))
			{
				deal.setRanking(parser.nextText());
			}
			else if (name.equals("DealImage"))
			{
				deal.setImageName(parser.nextText());
			}
			else if (name.equals("DealCity"))
			{
				parser.nextText();
			}
			else if (name.equals("Category"))
			{
				parser.nextText();
			}
			else if (name.equals("CategoryName"))
			{
				deal.setCategoryName(parser.nextText());
			}
			else if (name.equals("ShortURL"))
			{
				deal.setShortUrl(parser.nextText());
			}
			else if (name.equals("Longitude"))
			{
				parser.nextText();
			}
			else if (name.equals("Latitude"))
			{
				parser.nextText();
			}
			else if (name.equals("LongitudeInDegree"))
			{
				deal.setLongitudeInDegree(parser.nextText());
			}
			else if (name.equals("LatitudeInDegree"))
			{
				deal.setLatitudeInDegree(parser.nextText());
			}
			else if (name.equals("ReviewCount"))
			{
				parser.nextText();
			}
			else if (name.equals("UniqueHits"))
			{
				parser.nextText();
			}
			else if (name.equals("HotDealCategoryName"))
			{
				// HotDealCategoryName and HotDealSubCategoryName are read and dropped by name
				// here. DealDataFetcher has no case for them and skips them as subtrees.
				parser.nextText();
			}
			else if (name.equals("HotDealSubCategoryName"))
			{
				parser.nextText();
			}
			else
				parser.skipSubTree();

			parser.next();
		}
		// Notify the listener
		listener.addDeal(deal);
	}
   /*  Connect to the specified URL and download the HotDeals page, parsing as
     *  we go.
     */
    static void sendRequest(HotDealsFetcher fetcher,String url) throws IOException,
        XmlPullParserException
    {
            // Runs on the worker thread, so every listener call made from here happens on that
            // thread. IOException and XmlPullParserException propagate to the thread, which reports them.
            HttpConnection httpConn = null;
            InputStream is = null;
            OutputStream os = null;
            InputStreamReader iStrRead = null;
            KXmlParser parser = new KXmlParser();
            try
            {
                httpConn = (HttpConnection) Connector.open(url);
                // The method and headers must be set before the body is flushed, because that
                // sends the request.
                httpConn.setRequestMethod(HttpConnection.POST);
                httpConn.setRequestProperty("Content-Type","text/xml");
                httpConn.setRequestProperty("Content-Length",String.valueOf(fetcher.requestBody.getBytes().length));
                // Same SOAPAction and result layout as DealDataFetcher; the two differ only in
                // which deal fields they keep.
                httpConn.setRequestProperty("SOAPAction","Hotdeals/GetHotDealsData");
                os = httpConn.openOutputStream();
                // getBytes() without a charset encodes with the platform default encoding.
                byte[] data = fetcher.requestBody.getBytes();
                os.write(data);
                os.flush();
                is = httpConn.openInputStream();
                // Decodes with the platform default encoding as well.
                iStrRead = new InputStreamReader(is);
                // On any status other than 200, nothing is parsed and neither a total nor a deal
                // reaches the listener; the thread still reports onDealsParsed.
                fetcher.responseCode = httpConn.getResponseCode();
                System.out.println("HTTP RESPONSE ---- "+fetcher.responseCode);
            if (fetcher.responseCode == HttpConnection.HTTP_OK)
			{
				parser.setInput(iStrRead); // initialize reader

				// Move down to the result element.
				parser.next();
				// Each require checks the tag the preceding next() reached, so these four start
				// tags must come in exactly this order.
				parser.require(XmlPullParser.START_TAG, null, "soap:Envelope");
				parser.next();
				parser.require(XmlPullParser.START_TAG, null, "soap:Body");
				parser.next();
				parser.require(XmlPullParser.START_TAG, null, "GetHotDealsDataResponse");
				parser.next();
				parser.require(XmlPullParser.START_TAG, null, "GetHotDealsDataResult");
                                parser.next();
				// Iterate through the children of the result.
				while (parser.getEventType() != XmlPullParser.END_TAG)
				{
					String name = parser.getName(); // gets the tag name

					if (name.equals("TotalRows"))
					{
						// A throwaway Deal carries the TotalRows text through setTotalRows and
						// getTotalRows, and it is not kept afterwards.
						Deal deal = new Deal();
						deal.setTotalRows(parser.nextText());
                              	fetcher.listener.setTotalRows(deal.getTotalRows());
					}
                                        else if (name.equals("Results"))
                                        {
                                            // container tag; its children are read by this loop
                                        }
					else if (name.equals("ResultData"))
					{
						// parseDeal consumes the whole ResultData element and returns on its end
						// tag, so the next() below moves to the following sibling.
						fetcher.parseDeal(parser);
					}
					else
					{
						parser.skipSubTree(); // skip useless tag
					}
					parser.next();
				}
                                iStrRead.close();
                                is.close();
                                httpConn.close();
            }
            }
            finally
            {
                // Every path closes what it opened, not only a 200 answer.
                if (iStrRead != null) iStrRead.close();
                if (is != null) is.close();
                if (os != null) os.close();
                if (httpConn != null) httpConn.close();
            }
    }
}
