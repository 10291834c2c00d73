package com.bratenor.readnote2.bean;

/**
 * The "no notes yet" row of a book's page.
 */
public class BookNoteEmptyBean {
}
