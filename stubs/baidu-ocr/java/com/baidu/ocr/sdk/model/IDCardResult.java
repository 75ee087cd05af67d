// Stand-in for the Baidu OCR SDK's IDCardResult: the fields read from one side of an ID card (null when not found).
package com.baidu.ocr.sdk.model;

import org.json.JSONObject;

public class IDCardResult {

    // Front
    private Word name;
    private Word gender;
    private Word ethnic;
    private Word birthday;
    private Word address;
    private Word idNumber;
    // Back
    private Word issueAuthority;
    private Word signDate;
    private Word expiryDate;

    /**
     * The fields of side ("front" or "back") found in fields; the other side's stay null.
     */
    public IDCardResult(String side, JSONObject fields) {
        if ("front".equals(side)) {
            name = word(fields, "name");
            gender = word(fields, "gender");
            ethnic = word(fields, "ethnic");
            birthday = word(fields, "birthday");
            address = word(fields, "address");
            idNumber = word(fields, "idNumber");
        } else if ("back".equals(side)) {
            issueAuthority = word(fields, "issueAuthority");
            signDate = word(fields, "signDate");
            expiryDate = word(fields, "expiryDate");
        }
    }

    private static Word word(JSONObject fields, String key) {
        return fields.has(key) && !fields.isNull(key) ? new Word(fields.optString(key)) : null;
    }

    public Word getName() {
        return name;
    }

    public Word getGender() {
        return gender;
    }

    public Word getEthnic() {
        return ethnic;
    }

    public Word getBirthday() {
        return birthday;
    }

    public Word getAddress() {
        return address;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getIssueAuthority() {
        return issueAuthority;
    }

    public Word getSignDate() {
        return signDate;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }
}
