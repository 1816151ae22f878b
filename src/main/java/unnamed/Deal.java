package unnamed;

import java.util.Vector;

/**
 * One record from the service: a deal, a category or subcategory, a locality (its areas) or a
 * review. Each parser fills only the fields of its own record.
 */
public class Deal {
	public String rowNumber;
	public String dealID;
	public String title;
	public String description;
	public String companyName;
	public String contactPerson;
	public String address;
	public String mobile;
	public String expiryDate;
	public String ranking;
	public String categoryName;
	public String catID;
	public String subCatID;
	public String shortURL;
	public String longitudeInDegree;
	public String latitudeInDegree;
	public String totalRows;
	/**
	 * The listing image id, used in the thumbnail URL.
	 */
	public String imageName;
	public ImageLoader thumbnail;
	/**
	 * True until the thumbnail has been loaded on selection.
	 */
	public boolean thumbnailPending = true;
	// review fields
	public String dealAdvert;
	public String rating;
	public String comment;
	public String userName;
	public String reviewDate;
	// AreaName values of a locality, in document order
	public Vector areas = new Vector();

	public Deal() {
	}

	public final void setRowNumber(String rowNumber) {
		this.rowNumber = rowNumber;
	}

	public final void setDealId(String dealID) {
		this.dealID = dealID;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public final void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public final void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public final void setRanking(String ranking) {
		this.ranking = ranking;
	}

	public final void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public final void setCatID(String catID) {
		this.catID = catID;
	}

	public final void setShortUrl(String shortURL) {
		this.shortURL = shortURL;
	}

	public final void setLongitudeInDegree(String longitudeInDegree) {
		this.longitudeInDegree = longitudeInDegree;
	}

	public final void setLatitudeInDegree(String latitudeInDegree) {
		this.latitudeInDegree = latitudeInDegree;
	}

	public final void setTotalRows(String totalRows) {
		this.totalRows = totalRows;
	}

	public final String getTotalRows() {
		return totalRows;
	}

	public final void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public final void addArea(String area) {
		areas.addElement(area);
	}

	/**
	 * The locality name: the first area, or "" when there is none.
	 */
	public final String getName() {
		if (areas.size() == 0) {
			return "";
		}
		return (String) areas.elementAt(0);
	}
}
