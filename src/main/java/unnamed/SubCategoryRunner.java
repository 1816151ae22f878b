/*
 * Runs requestSubCategories off the calling thread, reports any exception other than
 * SecurityException through onError, and then always calls onDone.
 */
package unnamed;

final class SubCategoryRunner extends Thread {
  private SubCategoryFetcher service;
  private final String url;

  SubCategoryRunner(SubCategoryFetcher service, String url) {
    this.service = service;
    this.url = url;
  }

  public final void run() {
    try {
       System.out.println("url==="+url);
      this.service.requestSubCategories(service,url);
    } catch (SecurityException e) {
      // A refused connection is printed, not passed to onError.
      System.out.println("security-->>"+e);
    } catch (Exception e) {
        service.listener.onError(e);
    }
    service.listener.onDone();
  }
}
