/*
 * Declares an empty class with no fields or methods.
 */
package com.ixvafen.muliao.beans;

public class BridgeBean {
}
