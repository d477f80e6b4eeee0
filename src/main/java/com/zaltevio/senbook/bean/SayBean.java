/*
 * Gson model of the quote endpoint's reply, which keeps only the title of each quote.
 */
package com.zaltevio.senbook.bean;

import java.util.List;

/**
 * The quote server's answer: data.info.data is the list of quotes.
 */
public class SayBean {
    /**
     * Gson fills these fields by reflection, so their names must match the JSON keys. An absent
     * key leaves its field null, and then so do the getters.
     */
    private DataDTOX data;

    public DataDTOX getData() {
        return data;
    }

    public static class DataDTOX {
        private InfoDTO info;

        public InfoDTO getInfo() {
            return info;
        }

        public static class InfoDTO {
            private List<DataDTO> data;

            public List<DataDTO> getData() {
                return data;
            }

            public static class DataDTO {
                private String title;

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
