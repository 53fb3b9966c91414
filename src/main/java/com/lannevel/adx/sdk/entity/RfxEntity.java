package com.lannevel.adx.sdk.entity;

/** Where a network's ad object keeps its creative fields: the names to read by reflection, per network and ad kind. */
public class RfxEntity {
    public boolean sh;
    public GdtBean gdt;
    public TtBean tt;

    public boolean isSh() {
        return sh;
    }

    public GdtBean getGdt() {
        return gdt;
    }

    public TtBean getTt() {
        return tt;
    }

    public static class GdtBean {
        public ShBean sh;
        public FlBean fl;
        public EfdBean efd;
        public RdBean rd;
        public CnBean cn;

        public ShBean getSh() {
            return sh;
        }

        public FlBean getFl() {
            return fl;
        }

        public EfdBean getEfd() {
            return efd;
        }

        public RdBean getRd() {
            return rd;
        }

        public CnBean getCn() {
            return cn;
        }

        /** The field names of one creative, level by level, as the config gives them. */
        public static class Levels {
            public String l1;
            public String l2;
            public String l3;
            public String l4;
            public String l5;
            public String l6;
            public String l7;

            public String getL1() {
                return l1;
            }

            public String getL2() {
                return l2;
            }

            public String getL3() {
                return l3;
            }

            public String getL4() {
                return l4;
            }

            public String getL5() {
                return l5;
            }

            public String getL6() {
                return l6;
            }

            public String getL7() {
                return l7;
            }
        }

        public static class ShBean {
            public OjBean oj;

            public OjBean getOj() {
                return oj;
            }

            public static class OjBean extends Levels {
            }
        }

        public static class FlBean {
            public OjBean oj;

            public OjBean getOj() {
                return oj;
            }

            public static class OjBean extends Levels {
            }
        }

        public static class EfdBean {
            public OjBean oj;

            public OjBean getOj() {
                return oj;
            }

            public static class OjBean extends Levels {
            }
        }

        public static class RdBean {
            public OjBean oj;

            public OjBean getOj() {
                return oj;
            }

            public static class OjBean extends Levels {
                public int l1_l;
                public int l2_l;
                public int l3_l;
                public int l4_l;

                public int getL1_l() {
                    return l1_l;
                }

                public int getL2_l() {
                    return l2_l;
                }

                public int getL3_l() {
                    return l3_l;
                }

                public int getL4_l() {
                    return l4_l;
                }
            }
        }

        public static class CnBean {
            public AoBean ao;
            public String te;
            public String dc;
            public String rae;
            public String ac;
            public String igl;
            public String ig;
            public String vul;
            public String dn;
            public String ace;

            public AoBean getAo() {
                return ao;
            }

            public String getTe() {
                return te;
            }

            public String getDc() {
                return dc;
            }

            public String getRae() {
                return rae;
            }

            public String getAc() {
                return ac;
            }

            public String getIgl() {
                return igl;
            }

            public String getIg() {
                return ig;
            }

            public String getVul() {
                return vul;
            }

            public String getDn() {
                return dn;
            }

            public String getAce() {
                return ace;
            }

            public static class AoBean {
                public String oj;
                public String pe;
                public String ae;
                public String lk;

                public String getOj() {
                    return oj;
                }

                public String getPe() {
                    return pe;
                }

                public String getAe() {
                    return ae;
                }

                public String getLk() {
                    return lk;
                }
            }
        }
    }

    public static class TtBean {
        public LevelBean sh;
        public LevelBean fl;
        public LevelBean rd;
        public NfdBean nfd;
        public CnBean cn;

        public LevelBean getSh() {
            return sh;
        }

        public LevelBean getFl() {
            return fl;
        }

        public LevelBean getRd() {
            return rd;
        }

        public NfdBean getNfd() {
            return nfd;
        }

        public CnBean getCn() {
            return cn;
        }

        /** Field names to walk, up to three levels, and their depths. */
        public static class LevelBean {
            public String oj;
            public String oj2;
            public String oj3;
            public int oj_l;
            public int oj2_l;
            public int oj3_l;
        }

        public static class NfdBean {
            public String oj;
            public String oj2;
        }

        public static class CnBean {
            public String te;
            public String dc;
            public Ao ao;
            public Cio cio;
            public Igo igo;
            public Ino ino;
            public Vo vo;

            public static class Ao {
                public String oj;
                public String pe;
                public String ae;
                public String lk;
            }

            public static class Cio {
                public String oj;
                public String av;
                public String ac;
            }

            public static class Igo {
                public String oj;
                public String igl;
            }

            public static class Ino {
                public String oj;
                public String iul;
            }

            public static class Vo {
                public String oj;
                public String oj2;
                public String vul;
                public String dul;
                public String dn;
            }
        }
    }
}
