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
 * This class makes an http request and gets back the LatLong listing.
 */
public final class LatLongFetcher
{
	/**
	 * Event listener.
	 */
	protected LatLongListener listener;
        private String requestBody;
      private int responseCode;
      /**
       * Number of AreaName values read by this fetcher. It is never reset, so it keeps counting
       * across every GetLateLong element and every fetch.
       */
      private int count = 0;

	/**
	 * Sets the listener that will be notified as the listing is fetched.
	 *
	 * @param listener the listener that will be notified
	 */
	public final void setListener(LatLongListener listener, HotDeals mid)
	{
		this.listener = listener;
                mid.listenerAttached = true;
	}

         /**
	 * Constructor
	 *
	 */
	public LatLongFetcher(String reqBody)
	{
        this.requestBody = reqBody;
	}

        /**
	 * Retrieves the LatLong page. This starts a worker thread
	 * that makes the HTTP request and starts loading of the page. Once the
	 * loading is done, notifies the listener.
	 */
	public final void fetchAsync(String url)
	{
		// The runner gets this fetcher and the url. setListener must come first, because
		// parseLatLong uses the listener without a null check.
		DealListRunner runner = new DealListRunner(this,url);
		runner.start();
	}

        /**
	 * Parses one list of areas in the SOAP response, stopping once
	 * 25 areas have been read in total.
	 */
	private void parseLatLong(KXmlParser parser) throws IOException,
		XmlPullParserException
	{
		// One Deal per GetLateLong element. Each AreaName is added to it as an area, in document
		// order.
		Deal deal = new Deal();

		parser.next();
		while (parser.getEventType() != XmlPullParser.END_TAG)
		{
			String name = parser.getName(); // get the tag name

			if (name.equals("AreaName"))
			{
                            count++;
                            deal.addArea(parser.nextText());
			}
			else
				parser.skipSubTree();
                        // Tested after every child and only for equality with 25. The loop stops
                        // right after the 25th AreaName, before next(), and the listener still
                        // receives this deal with the areas added so far.
                        if(count==25)
                            break;
			parser.next();
		}
		// Notify the listener
		listener.addLocality(deal);
	}
    /*  Connect to the specified URL and download the LatLong page, parsing as
     *  we go.
     */
    static void sendRequest(LatLongFetcher fetcher,String url) throws IOException,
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
                httpConn.setRequestProperty("SOAPAction","Hotdeals/GetLatitudeLongitudeCityWise");
                os = httpConn.openOutputStream();
                // getBytes() without a charset encodes with the platform default encoding.
                byte[] data = fetcher.requestBody.getBytes();
                os.write(data);
                os.flush();
                is = httpConn.openInputStream();
                iStrRead = new InputStreamReader(is);
                fetcher.responseCode = httpConn.getResponseCode();

                System.out.println("HTTP RESPONSE ---- "+fetcher.responseCode);
                // Any status other than 200 skips parsing, so addLocality is never called.
                if (fetcher.responseCode == HttpConnection.HTTP_OK)
                {
                    parser.setInput(iStrRead); // initialize reader
                    // Move down to the result element.
                    parser.next();
                    parser.require(XmlPullParser.START_TAG, null, "soap:Envelope");
                    parser.next();
                    parser.require(XmlPullParser.START_TAG, null, "soap:Body");
                    parser.next();
                    parser.require(XmlPullParser.START_TAG, null, "GetLatitudeLongitudeCityWiseResponse");
                    parser.next();
                    parser.require(XmlPullParser.START_TAG, null, "GetLatitudeLongitudeCityWiseResult");
                    parser.next();
                    // Iterate through the children of the result.
                    while (parser.getEventType() != XmlPullParser.END_TAG)
                    {
                        String name = parser.getName(); // gets the tag name

                        if (name.equals("GetLateLong"))
                        {
                            // parseLatLong returns on the GetLateLong end tag unless the 25-area
                            // limit stops it earlier.
                            fetcher.parseLatLong(parser);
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
