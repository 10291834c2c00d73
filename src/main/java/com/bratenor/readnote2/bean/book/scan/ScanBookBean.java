/*
 * Serializable wrapper holding one ScanBook in a public field.
 */
package com.bratenor.readnote2.bean.book.scan;

import java.io.Serializable;

public class ScanBookBean implements Serializable {

    public ScanBook bookInfo; //书本信息

}
