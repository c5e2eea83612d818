/* Stand-in for LinkBuilder's link: the text to find, its style and its click listener. */
package cc.example.android.linkbuilder;

public class Link {
    public interface OnClickListener {
        void onClick(String clickedText);
    }

    final String text;
    boolean bold;
    boolean underlined = true;
    OnClickListener clickListener;

    public Link(String text) {
        this.text = text;
    }

    public Link setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public Link setUnderlined(boolean underlined) {
        this.underlined = underlined;
        return this;
    }

    public Link setOnClickListener(OnClickListener listener) {
        clickListener = listener;
        return this;
    }
}
