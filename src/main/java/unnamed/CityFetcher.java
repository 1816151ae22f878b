package unnamed;

import in.hotdeals.midlet.HotDeals;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParser;

/**
 * This class makes an http request and gets back the Cities listing.
 */
public final class CityFetcher
{
	/**
	 * Event listener.
	 */
	protected CityListener listener;
        /**
         * Kept so that CityFetchThread can end the MIDlet after a failed request. Unlike the other
         * fetchers, setListener here does not set listenerAttached.
         */
        HotDeals mid;

      private int responseCode;

      /**
       * Never cleared. Every fetch through this fetcher appends to the same Vector, and the
       * listener is handed this same instance.
       */
      private Vector cities = new Vector();

	/**
	 * Sets the listener that will be notified as the listing is fetched.
	 *
	 * @param listener the listener that will be notified
	 */
	public final void setListener(CityListener listener, HotDeals mid)
	{
		this.listener = listener;
                this.mid = mid;
	}

         /**
	 * Constructor
	 *
	 */
	public CityFetcher()
	{

	}

        /**
	 * Retrieves the Cities page. This starts a worker thread
	 * that makes the HTTP request and starts loading of the page. Once the
	 * loading is done, notifies the listener.
	 */
	public final void fetchAsync(String url)
	{
		CityFetchThread thread = new CityFetchThread(this,url);
		thread.start();
	}

        /**
	 * Parses one list of cities in the SOAP response.
	 */
	private void parseCities(KXmlParser parser) throws IOException,
		XmlPullParserException
	{
		// Moves from the Cities start tag to its first child. Only CityName children add an entry,
		// in document order and with duplicates kept.
		parser.next();
		while (parser.getEventType() != XmlPullParser.END_TAG)
		{
			String name = parser.getName(); // get the tag name

			if (name.equals("CityName"))
			{
				cities.addElement(parser.nextText());
			}
			else
				parser.skipSubTree();

			parser.next();
		}
	}
  /*  Connect to the specified URL and download the Cities page, parsing as
     *  we go.
     */
    static void sendRequest(CityFetcher fetcher,String url) throws IOException,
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
                httpConn.setRequestProperty("SOAPAction","Hotdeals/GetCities");
                // A fixed request: unlike the other fetchers, this one takes no body from its
                // caller.
                String  requestBody = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><GetCities xmlns=\"HotDeals\" /></soap:Body></soap:Envelope>";
                httpConn.setRequestProperty("Content-Length",String.valueOf(requestBody.getBytes().length));
                os = httpConn.openOutputStream();
                byte[] data = requestBody.getBytes();
                os.write(data);
                os.flush();
                is = httpConn.openInputStream();
                iStrRead = new InputStreamReader(is);
                // Only a 200 response is parsed and reaches setCities. Any other status
                // leaves the listener with just onCitiesLoaded.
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
                    parser.require(XmlPullParser.START_TAG, null, "GetCitiesResponse");
                    parser.next();
                    parser.require(XmlPullParser.START_TAG, null, "GetCitiesResult");
                    parser.next();
                    // Iterate through the children of the result.
                    while (parser.getEventType() != XmlPullParser.END_TAG)
                    {
                        String name = parser.getName(); // gets the tag name

                        if (name.equals("Cities"))
                        {
                            // parseCities returns on the Cities end tag, so the next() below moves
                            // to the following sibling.
                            fetcher.parseCities(parser);
                        }
                        else
                        {
                            parser.skipSubTree();
                        }
                            parser.next();
                    }

                        // Called once, after the whole result has been read, even when no CityName
                        // was found.
                        fetcher.listener.setCities(fetcher.cities);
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
