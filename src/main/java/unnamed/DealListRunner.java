package unnamed;

final class DealListRunner extends Thread {
  private LatLongFetcher service;
  private final String url;

  DealListRunner(LatLongFetcher service, String url) {
    this.service = service;
    this.url = url;
  }

  public final void run() {
    try {
    	System.out.println("url==="+url);
    	this.service.sendRequest(this.service,url);
    } catch (SecurityException e) {
      // ignored; the listener is still told that the request ended
    } catch (Exception e) {
      service.listener.onParseError(e);
    }
    // Runs after success and after any caught exception, so an onParseError call is always followed by
    // reloadLocations.
    service.listener.reloadLocations();
}
}
