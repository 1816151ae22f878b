/*
 * Downloads a list of reviews over a plain HTTP request and passes each one to a ResultListener as
 * a Deal. Callers call init to set the listener, then fetch, which runs requestReviews on a
 * ReviewRunner thread; that runner calls onDone after each request, whatever happened. parseReview
 * turns each review element into one Deal and reports it through onResult as soon as it is read.
 */
package unnamed;

import in.hotdeals.midlet.HotDeals;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParser;

public final class ReviewFetcher {

    /**
     * Must run before fetch, because parseReview and ReviewRunner call the listener; it also sets
     * the app's static loading flag to true.
     */
    public final void init(ResultListener listener, HotDeals app) {
        this.listener = listener;
        HotDeals.loading = true;
    }

    ResultListener listener;
    private int responseCode;
    

    public final void fetch(final String url) {
      ReviewRunner runner = new ReviewRunner(this, url);
      runner.start();
    }
    

     /**
      * Starts on a review start tag and ends on its end tag. Known children go through nextText
      * and anything else through skipSubTree, so each pass leaves the parser on an end tag for
      * nextTag to step past; userEmailID is read only to move past it.
      */
     private void parseReview(KXmlParser xpp) throws IOException, XmlPullParserException {
         String elementName;
         Deal r = new Deal();
         xpp.nextTag();
          while (xpp.getEventType() != XmlPullParser.END_TAG) {
              elementName = xpp.getName();
              if (elementName.equals("dealAdvertiser")) {
                  String tagText = xpp.nextText();
                 r.dealAdvert = tagText;
                 System.out.println("setDealAdvert-->>>"+r.dealAdvert);
              }else if(elementName.equals("rating")){
                  String tagText = xpp.nextText();
                  r.rating = tagText;

              }else if(elementName.equals("comment")){
                  String tagText = xpp.nextText();
              r.comment = tagText;

              }else if(elementName.equals("userName")){
                  String tagText = xpp.nextText();
              r.userName = tagText;

              }else if(elementName.equals("userEmailID")){
                  String tagText = xpp.nextText();

              }else if(elementName.equals("reviewDate")){
                  String tagText = xpp.nextText();
              r.reviewDate = tagText;

              }else {
                  xpp.skipSubTree();
              }


              xpp.nextTag();
          }
             listener.onResult(r);

     }

    static void requestReviews(ReviewFetcher fetcher, String url)
            throws IOException, XmlPullParserException {
      HttpConnection c = null;
      InputStream is = null;
      KXmlParser xpp = new KXmlParser();
      InputStreamReader isr = null;
      try {
          // No request method or body is set, so the connection uses HttpConnection's default GET.
          c = (HttpConnection) Connector.open(url);
          is = c.openInputStream();
          isr = new InputStreamReader(is);
          fetcher.responseCode = c.getResponseCode();
          System.out.println("HTTP RESPONSE ---- " + fetcher.responseCode);

          if (fetcher.responseCode == HttpConnection.HTTP_OK) {

          xpp.setInput(isr);
              xpp.nextTag();
              // The root must be DealReviews; its direct review children are parsed, other
              // children are skipped, and the loop ends at the root's end tag.
              xpp.require(XmlPullParser.START_TAG, null,
                      "DealReviews");
      xpp.nextTag();

              String elementName = "";
              while (xpp.getEventType() != XmlPullParser.END_TAG) {
                  elementName = xpp.getName();
                  System.out.println(">>>>>"+elementName);
                  if (elementName.equals("review")) {
                      fetcher.parseReview(xpp);
                  }else{
                      xpp.skipSubTree();
                  }
                  xpp.nextTag();
              }

          isr.close();isr = null;
          is.close();is = null;
          c.close();c = null;
          xpp = null;
          }
      } finally {
          // Every path closes what it opened, not only a 200 answer.
          if (isr != null) isr.close();
          if (is != null) is.close();
          if (c != null) c.close();
      }
    }
}
