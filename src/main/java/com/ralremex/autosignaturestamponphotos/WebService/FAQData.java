/*
 * Carries one FAQ entry as three strings that Gson fills from the web service's JSON, and moves it
 * between screens through a Parcel. The Parcel constructor reads id, question and answer in the
 * same order writeToParcel writes them, and CREATOR rebuilds instances from that stream. The
 * no-argument constructor leaves every field null until Gson fills it.
 */
package com.ralremex.autosignaturestamponphotos.WebService;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One FAQ entry of the web service (JSON keys id, question, answer). Parcelable so that it can
 * be handed to the detail screen.
 */
public class FAQData implements Parcelable {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("question")
    private String question;
    @Expose
    @SerializedName("answer")
    private String answer;

    public FAQData() {
    }

    /**
     * The read order must match writeToParcel; swapping two reads would, for example, put the
     * answer into question.
     */
    protected FAQData(Parcel in) {
        id = in.readString();
        question = in.readString();
        answer = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(question);
        dest.writeString(answer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FAQData> CREATOR = new Creator<FAQData>() {
        @Override
        public FAQData createFromParcel(Parcel in) {
            return new FAQData(in);
        }

        @Override
        public FAQData[] newArray(int size) {
            return new FAQData[size];
        }
    };
}
