package unnamed;

final class DealListRunner2 extends Thread {
  private DealListFetcher service;
  private final String url;

  DealListRunner2(DealListFetcher service, String url) {
      this.service = service;
      this.url = url;
  }

  public final void run() {
    try {
    System.out.println("url==="+url);
      this.service.requestDeals(this.service,url);
  } catch (SecurityException e) {
    // ignored; the listener is still told that the request ended
  } catch (Exception e) {
    service.listener.onParseError(e);
  }
  // Called after success and also after onParseError, so listeners see onDealsParsed for every request.
  service.listener.onDealsParsed();
  }
}
