/*
 * Declares an empty type in the score package with no fields or methods.
 */
package com.app.bean.score;

public class StudentResultListBean {
}
