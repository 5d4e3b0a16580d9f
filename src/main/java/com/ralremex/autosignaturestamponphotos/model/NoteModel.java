/*
 * Plain holder for a note's numeric id and text, plus an integer selection flag.
 */
package com.ralremex.autosignaturestamponphotos.model;

public class NoteModel {

    private int N_id;
    private String Note;
    /**
     * The constructor does not set this, so it stays 0 until setSelected is called.
     */
    private int selected;

    public NoteModel(int n_id, String text) {
        this.N_id = n_id;
        this.Note = text;
    }

    public int getN_id() {
        return N_id;
    }

    public void setN_id(int n_id) {
        this.N_id = n_id;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        this.Note = note;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
