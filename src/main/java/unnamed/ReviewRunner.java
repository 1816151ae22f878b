package unnamed;

final class ReviewRunner extends Thread {
  private ReviewFetcher service;
  private final String url;

  ReviewRunner(ReviewFetcher service, String url) {
    this.service = service;
    this.url = url;
  }

  public final void run() {
    try {
        System.out.println("url==="+url);
        this.service.requestReviews(this.service,url);
    } catch (SecurityException e) {
      // ignored; the listener is still told that the request ended
    } catch (Exception e) {
      // errors are not reported for reviews
    }
    // Failures of any kind are swallowed here, so onDone is the only signal that the request
    // ended.
    service.listener.onDone();
  }
}
