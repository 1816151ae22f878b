/*
 * Runs requestTopDeals off the caller's thread, passes any exception other than SecurityException
 * to onParseError, and then always calls onDealsParsed.
 */
package unnamed;

final class TopDealsRunner extends Thread {
  private TopDealsFetcher service;
  private final String url;

  TopDealsRunner(TopDealsFetcher service, String url) {
      this.service = service;
      this.url = url;
  }

  public final void run() {
    try {
    System.out.println("url==="+url);
      this.service.requestTopDeals(this.service,url);
  } catch (SecurityException e) {
    // ignored; the listener is still told that the request ended
  } catch (Exception e) {
    service.listener.onParseError(e);
  }
  // Reached both on success and after every caught exception.
  service.listener.onDealsParsed();
  }
}
