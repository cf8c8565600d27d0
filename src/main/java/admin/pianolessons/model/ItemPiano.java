/*
 * Plain holder for one lesson's five display strings, filled from a unit page and read by the list
 * rows and by DetailActivity; it has no constructor arguments and no checks, so any field may be
 * null.
 */
package admin.pianolessons.model;

import java.io.Serializable;

/**
 * One lesson of a unit page; Serializable, as it travels to DetailActivity in a Bundle.
 */
public class ItemPiano implements Serializable {
    /**
     * The lesson's subtitle, such as "Steady Beat", shown as txt_des in a row and as txt_title in
     * DetailActivity.
     */
    String title;
    /**
     * Such as "Lesson 3"; DetailActivity uses it as the window title.
     */
    String lesson_name;
    /**
     * Display text such as "7:05", never parsed.
     */
    String sum_time;
    /**
     * Thumbnail address; the tests expect the page's protocol-relative address with http: in
     * front.
     */
    String image;
    /**
     * Bare YouTube id such as "u1c", appended to the embed address in DetailActivity.
     */
    String video_id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public void setLesson_name(String lesson_name) {
        this.lesson_name = lesson_name;
    }

    public String getSum_time() {
        return sum_time;
    }

    public void setSum_time(String sum_time) {
        this.sum_time = sum_time;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
