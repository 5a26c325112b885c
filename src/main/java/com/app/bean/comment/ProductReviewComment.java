/*
 * Holds one product review: its ID, text, reviewer, numeric level, time, a list of image entries
 * and the account photo. Every field is stored and returned as given, with no checks.
 */
package com.app.bean.comment;

import java.util.List;

public class ProductReviewComment {

	private String ProductReviewContentID;
	public String getProductReviewContentID(){return ProductReviewContentID;}
	public void setProductReviewContentID(String productReviewContentID){this.ProductReviewContentID=productReviewContentID;}
	
	
	private String ReviewContent;
	public String getReviewContent(){return ReviewContent;}
	public void setReviewContent(String reviewContent){this.ReviewContent=reviewContent;}

	
	
	private String ReviewPersonal;
	public String getReviewPersonal(){return ReviewPersonal;}
	public void setReviewPersonal(String reviewPersonal){this.ReviewPersonal=reviewPersonal;}

	
	/**
	 * ReviewLevel is a primitive int, so it reads 0 until set; no range is enforced here.
	 */
	private int ReviewLevel;
	public int getReviewLevel(){return ReviewLevel;}
	public void setReviewLevel(int reviewLevel){this.ReviewLevel=reviewLevel;}
	
	/**
	 * The review time is a plain String and is never parsed in this class.
	 */
	private String ReviewDateTime;
	public String getReviewDateTime(){return ReviewDateTime;}
	public void setReviewDateTime(String reviewDateTime){this.ReviewDateTime=reviewDateTime;}

	/**
	 * The list starts as null, and the setter stores the reference it is given, so later changes
	 * the caller makes to that list show through getReviewImage().
	 */
	private List<ProductReviewCommentImage> ReviewImage;
	public List<ProductReviewCommentImage> getReviewImage(){return ReviewImage;}
	public void setReviewImage(List<ProductReviewCommentImage> image){this.ReviewImage=image;}

	private String AccountPhoto;
	public String getAccountPhoto(){return AccountPhoto;}
	public void setAccountPhoto(String accountPhoto){this.AccountPhoto=accountPhoto;}
	
}
