package com.app.bean;

import java.io.Serializable;

/**
 * Common parent of the entities that travel between screens in a Bundle.
 */
public class BaseEntity implements Serializable {
}
