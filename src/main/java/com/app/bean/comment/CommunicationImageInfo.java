/*
 * Holds one source image path for Java serialization; the fixed serialVersionUID keeps the
 * serialized form compatible across recompiles.
 */
package com.app.bean.comment;

import java.io.Serializable;

public class CommunicationImageInfo implements Serializable{

	private static final long serialVersionUID = 1L;

	private String source_image;
	
	private boolean isAddButton = false;

	public CommunicationImageInfo(){
	}
	public String getSource_image() {
		return source_image;
	}

	public void setSource_image(String source_image) {
		this.source_image = source_image;
	}
}
