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
 * This class makes an http request and gets back the Deal information.
 *
 */
public final class DealDataFetcher
{
	/**
	 * Event listener.
	 */
	protected DealListener listener;
      private int responseCode;
        private String requestBody;
      /**
       * Reassigned for each ResultData element, so after a fetch it holds the last deal parsed.
       * All threads started from this fetcher share it.
       */
      private Deal deal;

	/**
	 * Sets the listener that will be notified as the listing is fetched.
	 *
	 * @param listener the listener that will be notified
	 */
	public final void setListener(DealListener listener, HotDeals mid)
	{
		// Must be set before fetchAsync, because the worker thread calls the listener without a
		// null check.
		this.listener = listener;
                // This only sets the midlet's listenerAttached flag; the midlet is not kept.
                mid.listenerAttached = true;
	}

         /**
	 * Constructor
	 *
	 */
	public DealDataFetcher(String reqBody)
	{
            this.requestBody = reqBody;
	}

        /**
	 * Retrieves the Deals page. This starts a worker thread
	 * that makes the HTTP request and starts loading of the page. Once the
	 * loading is done, notifies the listener.
	 */
	public final void fetchAsync(String url)
	{
		// A new thread per call, so overlapping calls write the same deal and responseCode fields.
		DealDataFetchThread thread = new DealDataFetchThread(this,url);
		thread.start();
	}

        /**
	 * Parses one deal in the SOAP response.
	 */
	private void parseDeal(KXmlParser parser) throws IOException,
		XmlPullParserException
	{
            deal = new Deal();
            // Moves from the ResultData start tag to its first child. The loop ends on the
            // ResultData end tag.
            parser.next();
            while (parser.getEventType() != XmlPullParser.END_TAG)
            {
		// Every branch must leave the parser on this child's end tag, so that the next() at the
		// bottom reaches the next sibling or the ResultData end tag.
		String name = parser.getName(); // get the tag name

                // Values the deal does not keep are read and dropped.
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
		else
                    parser.skipSubTree();

		// Runs after every branch. That includes skipSubTree for unlisted children such as
		// HotDealCategoryName, which HotDealsFetcher reads by name instead.
		parser.next();
            }
            // Called once per ResultData on the worker thread. The listener receives the same
            // object the deal field still refers to.
            listener.addDeal(deal);
	}
  /*  Connect to the specified URL and download the Deals page, parsing as
     *  we go.
     */
    static void sendRequest(DealDataFetcher fetcher,String url) throws IOException,
        XmlPullParserException
    {
            // Runs on DealDataFetchThread. IOException and XmlPullParserException propagate there and
            // reach the listener as onParseError.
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
                // Same SOAPAction and result layout as HotDealsFetcher.
                httpConn.setRequestProperty("SOAPAction","Hotdeals/GetHotDealsData");
                os = httpConn.openOutputStream();
                // getBytes() without a charset encodes with the platform default encoding.
                byte[] data = fetcher.requestBody.getBytes();
                os.write(data);
                os.flush();
                is = httpConn.openInputStream();
                iStrRead = new InputStreamReader(is);
                // Only a 200 response is parsed. Otherwise the listener gets neither a total nor
                // any deal, only onParseFinished.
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
                            // parseDeal consumes the whole ResultData element and returns on its
                            // end tag, so the next() below moves to the following sibling.
                            fetcher.parseDeal(parser);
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
