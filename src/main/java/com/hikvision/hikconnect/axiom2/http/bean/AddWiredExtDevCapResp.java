package com.hikvision.hikconnect.axiom2.http.bean;

import java.util.List;

/**
 * What wired devices an access module (the panel or an extension module) takes (JSON): the device
 * types, and per type the free channel numbers with their default and aliases. accessModuleType is
 * not part of the reply: the app sets it to the module the capability was asked for.
 */
public class AddWiredExtDevCapResp extends BaseResponseStatusResp {
    private String accessModuleType;

    private TypeCap type;

    private ChannelCap zoneChannelID;

    private ChannelCap relayChannelID;

    private ChannelCap sirenChannelID;

    private MapAP zoneMapAP;

    private MapAP relayMapAP;

    public String getAccessModuleType() {
        return accessModuleType;
    }

    public void setAccessModuleType(String accessModuleType) {
        this.accessModuleType = accessModuleType;
    }

    public TypeCap getType() {
        return type;
    }

    public void setType(TypeCap type) {
        this.type = type;
    }

    public ChannelCap getZoneChannelID() {
        return zoneChannelID;
    }

    public void setZoneChannelID(ChannelCap zoneChannelID) {
        this.zoneChannelID = zoneChannelID;
    }

    public ChannelCap getRelayChannelID() {
        return relayChannelID;
    }

    public void setRelayChannelID(ChannelCap relayChannelID) {
        this.relayChannelID = relayChannelID;
    }

    public ChannelCap getSirenChannelID() {
        return sirenChannelID;
    }

    public void setSirenChannelID(ChannelCap sirenChannelID) {
        this.sirenChannelID = sirenChannelID;
    }

    public MapAP getZoneMapAP() {
        return zoneMapAP;
    }

    public void setZoneMapAP(MapAP zoneMapAP) {
        this.zoneMapAP = zoneMapAP;
    }

    public MapAP getRelayMapAP() {
        return relayMapAP;
    }

    public void setRelayMapAP(MapAP relayMapAP) {
        this.relayMapAP = relayMapAP;
    }

    /** The wired device types (WiredDeviceTypeEnum codes) the module takes. */
    public static class TypeCap {
        private List<String> opt;

        public List<String> getOpt() {
            return opt;
        }

        public void setOpt(List<String> opt) {
            this.opt = opt;
        }

    }
    /** The channel numbers a wired device may use on the module, and the default one. */
    public static class ChannelCap {
        private List<Integer> opt;

        private Sel sel;

        public List<Integer> getOpt() {
            return opt;
        }

        public void setOpt(List<Integer> opt) {
            this.opt = opt;
        }

        public Sel getSel() {
            return sel;
        }

        public void setSel(Sel sel) {
            this.sel = sel;
        }

        /** The channel selected by default. */
        public static class Sel {
            private Integer ii;

            public Integer getIi() {
                return ii;
            }

            public void setIi(Integer ii) {
                this.ii = ii;
            }

        }
    }
    /** The aliases of the module's channels. */
    public static class MapAP {
        private List<APItem> opt;

        public List<APItem> getOpt() {
            return opt;
        }

        public void setOpt(List<APItem> opt) {
            this.opt = opt;
        }

        /** One channel (ii) and its alias. */
        public static class APItem {
            private Integer ii;

            private Alias alias;

            public Integer getIi() {
                return ii;
            }

            public void setIi(Integer ii) {
                this.ii = ii;
            }

            public Alias getAlias() {
                return alias;
            }

            public void setAlias(Alias alias) {
                this.alias = alias;
            }

        }
        /** A channel's alias text. */
        public static class Alias {
            private String v;

            public String getV() {
                return v;
            }

            public void setV(String v) {
                this.v = v;
            }

        }
    }
}
