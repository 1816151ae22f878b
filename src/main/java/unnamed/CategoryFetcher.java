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
 * This class makes an http request and gets back the Category listing.
 */
public final class CategoryFetcher
{
	/**
	 * Event listener.
	 */
	protected CategoryListener listener;
      private int responseCode;
        /**
         * Sent as the SOAP body of every request; it is fixed at construction.
         */
        private String requestBody;

	/**
	 * Sets the listener that will be notified as the listing is fetched.
	 *
	 * @param listener the listener that will be notified
	 */
	public final void setListener(CategoryListener listener, HotDeals mid)
	{
		this.listener = listener;
                // This only sets the midlet's listenerAttached flag; the midlet is not kept.
                mid.listenerAttached = true;
	}

         /**
	 * Constructor
	 *
	 */
	public CategoryFetcher(String reqBody)
	{
            this.requestBody = reqBody;
	}

        /**
	 * Retrieves the Category page. This starts a worker thread
	 * that makes the HTTP request and starts loading of the page. Once the
	 * loading is done, notifies the listener.
	 */
	public final void fetchAsync(String url)
	{
		// Each call starts its own thread on this same fetcher. setListener must come first,
		// because the thread uses the listener without a null check.
		CategoryFetchThread thread = new CategoryFetchThread(this,url);
		thread.start();
	}

        /**
	 * Parses one category in the SOAP response.
	 */
	private void parseCategories(KXmlParser parser) throws IOException,
		XmlPullParserException
	{
		// One Deal per HDCategories element, holding only the category id and name. Any other
		// child is skipped as a subtree.
		Deal deal = new Deal();

		// Moves from the HDCategories start tag to its first child. The loop ends on the
		// HDCategories end tag.
		parser.next();
		while (parser.getEventType() != XmlPullParser.END_TAG)
		{
			String name = parser.getName(); // get the tag name

			if (name.equals("CategoryID"))
			{
				deal.setCatID(parser.nextText());
			}
			else if (name.equals("CategoryName"))
			{
				deal.setCategoryName(parser.nextText());
			}
			else
				parser.skipSubTree();

			parser.next();
		}
                // Called once per HDCategories element on the worker thread, even when neither
                // field was present.
                listener.addDeal(deal);
	}
  /*  Connect to the specified URL and download the Category page, parsing as
     *  we go.
     */
    static void sendRequest(CategoryFetcher fetcher,String url) throws IOException,
        XmlPullParserException
    {
            HttpConnection httpConn = null;
            InputStream is = null;
            OutputStream os = null;
            InputStreamReader iStrRead = null;
            KXmlParser parser = new KXmlParser();
            try
            {
                httpConn = (HttpConnection) Connector.open(url);
                httpConn.setRequestMethod(HttpConnection.POST);
                httpConn.setRequestProperty("Content-Type","text/xml");
                httpConn.setRequestProperty("Content-Length",String.valueOf(fetcher.requestBody.getBytes().length));
                httpConn.setRequestProperty("SOAPAction","Hotdeals/GetHDCategories");
                os = httpConn.openOutputStream();
                // getBytes() without a charset encodes with the platform default encoding.
                byte[] data = fetcher.requestBody.getBytes();
                os.write(data);
                os.flush();
                is = httpConn.openInputStream();
                iStrRead = new InputStreamReader(is);
                // Any status other than 200 skips parsing, so no category reaches the listener and
                // only onParseFinished follows.
                fetcher.responseCode = httpConn.getResponseCode();

                System.out.println("HTTP RESPONSE ---- "+fetcher.responseCode);
                if (fetcher.responseCode == HttpConnection.HTTP_OK)
                {
                    parser.setInput(iStrRead); // initialize reader
                    // Move down to the result element.
                    parser.next();
                    parser.require(XmlPullParser.START_TAG, null, "soap:Envelope");
                    parser.next();
                    parser.require(XmlPullParser.START_TAG, null, "soap:Body");
                    parser.next();
                    parser.require(XmlPullParser.START_TAG, null, "GetHDCategoriesResponse");
                    parser.next();
                    parser.require(XmlPullParser.START_TAG, null, "GetHDCategoriesResult");
                    parser.next();
                    // Iterate through the children of the result.
                    while (parser.getEventType() != XmlPullParser.END_TAG)
                    {
                        String name = parser.getName(); // gets the tag name

                        if (name.equals("HDCategories"))
                        {
                            // parseCategories returns on the HDCategories end tag, so the next()
                            // below moves to the following sibling.
                            fetcher.parseCategories(parser);
                        }
                        else
                        {
                            parser.skipSubTree();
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
