package com.ralremex.autosignaturestamponphotos.events;

/**
 * Posted on a tap on an FAQ row; holds the row's position, set only in the constructor.
 */
public class FrequentQuestionAnswerEvent {
    private int mPosition;

    public FrequentQuestionAnswerEvent(int position) {
        this.mPosition = position;
    }

    public int getPosition() {
        return this.mPosition;
    }
}
