/*
 * Serializable base holding a single message string, extended by ArrayBean.
 */
package com.ixvafen.muliao.beans;

import java.io.Serializable;

public class ErrorBean implements Serializable {
    public String message;


}
