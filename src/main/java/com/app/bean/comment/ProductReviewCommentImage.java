package com.app.bean.comment;

/**
 * A picture attached to a product review.
 */
public class ProductReviewCommentImage {
	/**
	 * Field mapping sees the key ImageUrl, so renaming the field changes it.
	 */
	private String ImageUrl;

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
}
