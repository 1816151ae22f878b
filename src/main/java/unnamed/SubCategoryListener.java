package unnamed;

/**
 * Callback of SubCategoryFetcher: one Deal per subcategory, then the end of the request or its
 * error.
 */
public interface SubCategoryListener {
	public void onSubCategory(Deal subCategory);
	public void onError(Exception e);
	public void onDone();
}
