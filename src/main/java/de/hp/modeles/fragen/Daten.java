/*
 * Holds one question as Gson reads it from JSON: its id, the topic id, the question text, and four
 * answer slots, each with a correctness flag and a remark. Every value stays a String, flags and
 * ids included, so callers compare or parse them themselves. GetFragen in this package lists these
 * objects under its data key.
 */
package de.hp.modeles.fragen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Daten {

@SerializedName("antwort1")
@Expose
private String antwort1;
/**
 * The flag is text, not a boolean, so the server's form is kept unconverted; Gson turns a JSON
 * true or a number into its string form.
 */
@SerializedName("antwort1istRichtig")
@Expose
private String antwort1istRichtig;
@SerializedName("antwort2")
@Expose
private String antwort2;
@SerializedName("antwort2istRichtig")
@Expose
private String antwort2istRichtig;
@SerializedName("antwort3")
@Expose
private String antwort3;
@SerializedName("antwort3istRichtig")
@Expose
private String antwort3istRichtig;
@SerializedName("antwort4")
@Expose
private String antwort4;
@SerializedName("antwort4istRichtig")
@Expose
private String antwort4istRichtig;
/**
 * Remarks are numbered like the answers, but nothing here checks that all four are present, and a
 * missing key leaves the field null.
 */
@SerializedName("bemerkung1")
@Expose
private String bemerkung1;
@SerializedName("bemerkung2")
@Expose
private String bemerkung2;
@SerializedName("bemerkung3")
@Expose
private String bemerkung3;
@SerializedName("bemerkung4")
@Expose
private String bemerkung4;
@SerializedName("frage")
@Expose
private String frage;
/**
 * A numeric JSON id arrives here as its text form.
 */
@SerializedName("id")
@Expose
private String id;
/**
 * The JSON key is underscored while the field is camel case, so the field can be renamed but the
 * annotation value must stay as it is.
 */
@SerializedName("themen_id")
@Expose
private String themenId;

public String getId() {
return id;
}

public void setId(String id) {
this.id = id;
}

public String getThemenId() {
return themenId;
}

public void setThemenId(String themenId) {
this.themenId = themenId;
}

public String getFrage() {
return frage;
}

public void setFrage(String frage) {
this.frage = frage;
}

public String getAntwort1() {
return antwort1;
}

public void setAntwort1(String antwort1) {
this.antwort1 = antwort1;
}

public String getAntwort2() {
return antwort2;
}

public void setAntwort2(String antwort2) {
this.antwort2 = antwort2;
}

public String getAntwort3() {
return antwort3;
}

public void setAntwort3(String antwort3) {
this.antwort3 = antwort3;
}

public String getAntwort4() {
return antwort4;
}

public void setAntwort4(String antwort4) {
this.antwort4 = antwort4;
}

public String getAntwort1istRichtig() {
return antwort1istRichtig;
}

public void setAntwort1istRichtig(String antwort1istRichtig) {
this.antwort1istRichtig = antwort1istRichtig;
}

public String getAntwort2istRichtig() {
return antwort2istRichtig;
}

public void setAntwort2istRichtig(String antwort2istRichtig) {
this.antwort2istRichtig = antwort2istRichtig;
}

public String getAntwort3istRichtig() {
return antwort3istRichtig;
}

public void setAntwort3istRichtig(String antwort3istRichtig) {
this.antwort3istRichtig = antwort3istRichtig;
}

public String getAntwort4istRichtig() {
return antwort4istRichtig;
}

public void setAntwort4istRichtig(String antwort4istRichtig) {
this.antwort4istRichtig = antwort4istRichtig;
}

    public String getBemerkung1() {
        return bemerkung1;
    }

    public void setBemerkung1(String bemerkung1) {
        this.bemerkung1 = bemerkung1;
    }

    public String getBemerkung2() {
        return bemerkung2;
    }

    public void setBemerkung2(String bemerkung2) {
        this.bemerkung2 = bemerkung2;
    }

    public String getBemerkung3() {
        return bemerkung3;
    }

    public void setBemerkung3(String bemerkung3) {
        this.bemerkung3 = bemerkung3;
    }

    public String getBemerkung4() {
        return bemerkung4;
    }

    public void setBemerkung4(String bemerkung4) {
        this.bemerkung4 = bemerkung4;
    }

}
