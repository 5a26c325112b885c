/*
 * Holds the common response envelope. Gson fills it by matching JSON keys to these field names
 * exactly, including the capitalized StatusCode, Message and Data. Data stays an unparsed
 * JsonElement for the callbacks to convert. Gson writes the fields directly, so parsing does not
 * depend on the setters.
 */
package com.app.okhttp;

import com.google.gson.JsonElement;

public class TentativeJson {
	private String StatusCode;
	private String Message = "";
	private JsonElement Data;
	private String pack_no = "";
	private String list = "";
	private TentativeJson status;

	public String getPack_no() {
		return pack_no;
	}

	public void setPack_no(String pack_no) {
		this.pack_no = pack_no;
	}

	public TentativeJson getStatus() {
		return status;
	}

	public void setStatus(TentativeJson status) {
		this.status = status;
	}

	public String getStatusCode() {
		return this.StatusCode;
	}

	public void setStatusCode(String statusCode) {
		this.StatusCode = statusCode;
	}

	public void setStatus(boolean status) {
	}

	public void setCode(int code) {
	}

	public String getMessage() {
		return this.Message;
	}

	public void setMessage(String message) {
	}

	public JsonElement getData() {
		return this.Data;
	}

	public void setData(JsonElement data) {
	}
}
