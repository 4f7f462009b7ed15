/*
 * Response bean holding a list of Help items, each a title and a url. getList returns the stored
 * list itself, so a caller's changes are seen by every later reader.
 */
package com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8;

import com.zennerel.client.bean.BaseEntity;

import java.util.List;

/**
 * 帮助中心
 */
public class HelpCentreEntity extends BaseEntity {

    private List<Help> list;

    public List<Help> getList() {
        return list;
    }

    public static class Help {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
