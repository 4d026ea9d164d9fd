package app.calroren.romanticnaturephotoframe;

/** Builds the downloadable-fonts provider query for a family with the default style. */
public class QueryBuilder {
    private final String familyName;

    public QueryBuilder(String familyName) {
        this.familyName = familyName;
    }

    public String build() {
        return "name=" + familyName + "&weight=" + Constants.WEIGHT_DEFAULT
                + "&width=" + Constants.WIDTH_DEFAULT + "&italic=" + Constants.ITALIC_DEFAULT;
    }
}
