/*
 * Mutable event for a successful Pai upload, holding an id, share_url, share_img and
 * paiPublishAgainIndex, each readable and settable after construction.
 */
package com.pelmevex.app46400.event.upload;

public class UploadPaiSuccessEvent {
    private int id;
    private String share_url;
    private String share_img;


    /**
     * The constructor does not set this, so it stays 0 unless setPaiPublishAgainIndex is called
     * afterwards.
     */
    private int paiPublishAgainIndex ;


    public UploadPaiSuccessEvent(int id,String share_url,String share_img) {
        this.id = id;
        this.share_url = share_url;
        this.share_img = share_img;
    }

    public int getId() {
        return id;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShare_img() {
        return share_img;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public int getPaiPublishAgainIndex() {
        return paiPublishAgainIndex;
    }

    public void setPaiPublishAgainIndex(int paiPublishAgainIndex) {
        this.paiPublishAgainIndex = paiPublishAgainIndex;
    }

    @Override
    public String toString() {
        // Unset strings print as 'null'; for example, id 5 with no share data gives id=5,
        // share_url='null', share_img='null', paiPublishAgainIndex=0.
        return "UploadPaiSuccessEvent{" +
                "id=" + id +
                ", share_url='" + share_url + '\'' +
                ", share_img='" + share_img + '\'' +
                ", paiPublishAgainIndex=" + paiPublishAgainIndex +
                '}';
    }
}
