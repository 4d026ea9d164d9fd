package utils;

/** Holds a server reply body. */
public class MyResponcebean {
    private String htmlcontent;

    public String getHtmlcontent() {
        return htmlcontent;
    }

    public void setHtmlcontent(String htmlcontent) {
        this.htmlcontent = htmlcontent;
    }
}
