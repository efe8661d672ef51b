/*
 * Holds one short video as ten String fields, each with a plain getter and setter and no checks.
 * FragmentFeedShorts' getVideos fills all ten fields from one JSON entry, while getVideosmore sets
 * only id, title, description and video URL and leaves the other fields null.
 */
package tv.dens.mobileapp.ui.feedshorts;

public class ModelFeedShorts {
    /**
     * Every field starts null and keeps the server's string exactly as received, including ids and
     * dates, with no parsing or conversion.
     */
    private String vid,vtitle,vdescription,vvideo_url,vthumbnail_url, vcontent_type,vcontent_id, vtarget,vlocation,vcreate_date;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVtitle() {
        return vtitle;
    }

    public void setVtitle(String vtitle) {
        this.vtitle = vtitle;
    }

    public String getVdescription() {
        return vdescription;
    }

    public void setVdescription(String vdescription) {
        this.vdescription = vdescription;
    }

    public String getVthumbnail_url() {
        return vthumbnail_url;
    }

    public void setVthumbnail_url(String vthumbnail_url) {
        this.vthumbnail_url = vthumbnail_url;
    }

    public String getVvideo_url() {
        return vvideo_url;
    }

    public void setVvideo_url(String vvideo_url) {
        this.vvideo_url = vvideo_url;
    }

    public String getVcontent_type() {
        return vcontent_type;
    }

    public void setVcontent_type(String vcontent_type) {
        this.vcontent_type = vcontent_type;
    }

    public String getVcontent_id() {
        return vcontent_id;
    }

    public void setVcontent_id(String vcontent_id) {
        this.vcontent_id = vcontent_id;
    }

    public String getVtarget() {
        return vtarget;
    }

    public void setVtarget(String vtarget) {
        this.vtarget = vtarget;
    }

    public String getVlocation() {
        return vlocation;
    }

    public void setVlocation(String vlocation) {
        this.vlocation = vlocation;
    }

    public String getVcreate_date() {
        return vcreate_date;
    }

    public void setVcreate_date(String vcreate_date) {
        this.vcreate_date = vcreate_date;
    }
}
