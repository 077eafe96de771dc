/*
 * Home screen category holding an id, three localized names, an optional fixed title, and icon and
 * background resource ids. getTitle prefers the set title and otherwise lets getDisplayName pick a
 * name by the default locale.
 */
package lib.core.common.entity;

import java.util.Locale;

/**
 * A home screen category: either a server type or one of the local Live and Replay tiles.
 */
public class Category {

    private int id;
    private String name;
    private String englishName;
    private String traditionalName;
    private String title;
    private int iconRes;
    private int backgroundRes;

    public Category() {
    }

    /**
     * Only the id is set; the names stay null and both resource ids stay 0.
     */
    public Category(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setTraditionalName(String traditionalName) {
        this.traditionalName = traditionalName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The title when one was set, else the name for the current locale.
     */
    public String getTitle() {
        // setTitle(null) brings back the locale-chosen name.
        return title != null ? title : getDisplayName();
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    /**
     * Simplified Chinese shows name, Traditional Chinese (Taiwan, Hong Kong) traditionalName, any
     * other language englishName.
     */
    public String getDisplayName() {
        // The locale is read on each call, so a locale change shows at the next call.
        Locale locale = Locale.getDefault();
        if (!"zh".equals(locale.getLanguage())) {
            return englishName;
        }
        String country = locale.getCountry();
        // zh_TW or zh_HK gives traditionalName, zh_CN or zh with no country gives name, and en_US
        // gives englishName; any of these is null if it was never set.
        return "TW".equals(country) || "HK".equals(country) ? traditionalName : name;
    }

    @Override
    public String toString() {
        // Only id and the simplified name appear.
        return "Category{id=" + id + ", name=" + name + "}";
    }
}
