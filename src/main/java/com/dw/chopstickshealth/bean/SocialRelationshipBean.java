// Stand-in for the app's missing SocialRelationshipBean: the family relations answered by PublicAPI/SocialRelationship.
package com.dw.chopstickshealth.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Only ItemBean is Serializable, while this wrapper with its list is not, so single relations can
 * be serialized one by one but the whole answer cannot.
 */
public class SocialRelationshipBean {
    private List<ItemBean> socialRelationship;//家庭关系

    public List<ItemBean> getSocialRelationship() {
        return socialRelationship;
    }

    public void setSocialRelationship(List<ItemBean> socialRelationship) {
        this.socialRelationship = socialRelationship;
    }

    /**
     * Id and name are both strings; a lookup by id compares text, so "1" and "01" do not match.
     */
    public static class ItemBean implements Serializable {
        private String id;//关系id
        private String name;//关系名称

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
