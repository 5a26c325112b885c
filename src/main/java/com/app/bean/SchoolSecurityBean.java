package com.app.bean;

/**
 * The answer holding one safety letter (content, title, whether and how it was signed).
 */
public class SchoolSecurityBean extends SafetyModel<SchoolSecurityEntity> {
}
