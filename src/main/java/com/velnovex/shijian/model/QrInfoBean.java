/*
 * Mutable QR settings that travel between screens as a Parcelable. writeToParcel writes ten fields
 * and the Parcel constructor reads them back in the same order. Setters change everything except
 * the type and content. Field defaults only matter for the public constructor, since unparceling
 * overwrites every field.
 */
package com.velnovex.shijian.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 二维码信息：类型、内容、颜色、logo、背景图和底部文字，在结果页和各编辑页之间传递
 */
public class QrInfoBean implements Parcelable {
    private int qrType;//1 文本 2 网址
    private String contents;
    private String codeColor = "#000000";
    private String bgColor = "#FFFFFF";
    private int logoRes;//预设logo（mipmap），0 为无
    private String logoPath;//相册logo文件
    private String bgPath;//背景图文件
    private String codeText;//底部文字，空为无
    private float codeTextSize = 16;
    private String codeTextColor = "#000000";

    public QrInfoBean(int qrType, String contents) {
        this.qrType = qrType;
        this.contents = contents;
    }

    /**
     * Reads must mirror writeToParcel exactly: int, three strings, int, three strings, float,
     * string. A field added at different positions in the two methods shifts every later value.
     */
    protected QrInfoBean(Parcel in) {
        qrType = in.readInt();
        contents = in.readString();
        codeColor = in.readString();
        bgColor = in.readString();
        logoRes = in.readInt();
        logoPath = in.readString();
        bgPath = in.readString();
        codeText = in.readString();
        codeTextSize = in.readFloat();
        codeTextColor = in.readString();
    }

    /**
     * Null strings such as an unset logoPath or codeText come back as null, since Parcel writes
     * and reads a null marker.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(qrType);
        dest.writeString(contents);
        dest.writeString(codeColor);
        dest.writeString(bgColor);
        dest.writeInt(logoRes);
        dest.writeString(logoPath);
        dest.writeString(bgPath);
        dest.writeString(codeText);
        dest.writeFloat(codeTextSize);
        dest.writeString(codeTextColor);
    }

    /**
     * 0 because nothing here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when unparceling; newArray only sizes an empty
     * array.
     */
    public static final Creator<QrInfoBean> CREATOR = new Creator<QrInfoBean>() {
        @Override
        public QrInfoBean createFromParcel(Parcel in) {
            return new QrInfoBean(in);
        }

        @Override
        public QrInfoBean[] newArray(int size) {
            return new QrInfoBean[size];
        }
    };

    public String getContents() {
        return contents;
    }

    public String getCodeColor() {
        return codeColor;
    }

    public void setCodeColor(String codeColor) {
        this.codeColor = codeColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public int getLogoRes() {
        return logoRes;
    }

    public String getLogoPath() {
        return logoPath;
    }

    /**
     * logo 只有一个：预设和相册图片互斥，都为空即无 logo
     */
    public void setLogo(int logoRes, String logoPath) {
        this.logoRes = logoRes;
        this.logoPath = logoPath;
    }

    public String getBgPath() {
        return bgPath;
    }

    public void setBgPath(String bgPath) {
        this.bgPath = bgPath;
    }

    public String getCodeText() {
        return codeText;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public float getCodeTextSize() {
        return codeTextSize;
    }

    public void setCodeTextSize(float codeTextSize) {
        this.codeTextSize = codeTextSize;
    }

    public String getCodeTextColor() {
        return codeTextColor;
    }

    public void setCodeTextColor(String codeTextColor) {
        this.codeTextColor = codeTextColor;
    }
}
