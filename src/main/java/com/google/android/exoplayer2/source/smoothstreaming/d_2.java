/*
 * Groups fixed int constants into static nested holder classes that cannot be instantiated, so
 * callers read them by qualified name, for example d_2.k_2.d[d_2.k_2.h]. The scalar fields are
 * compile-time constants, which Java inlines into the classes that use them, so a changed value
 * here reaches a caller only after that caller is recompiled. The int arrays in k_2 are ordinary
 * static fields and are read at run time. k_2 pairs each array with index constants, and sixteen
 * of its array entries repeat values declared in holder a.
 */
package com.google.android.exoplayer2.source.smoothstreaming;

/**
 * Final, with a private constructor, so it is neither subclassed nor instantiated and serves only
 * as a namespace for the nested holders.
 */
public final class d_2 {
    private d_2() {
    }

    /**
     * Values ascend with the field letters from a to q, and every value except n reappears as an
     * element of an array in k_2; o and p, for example, make up k_2.a.
     */
    public static final class a {
        public static final int a = 2130903082;
        public static final int b = 2130903184;
        public static final int c = 2130903186;
        public static final int d = 2130903187;
        public static final int e = 2130903188;
        public static final int f = 2130903189;
        public static final int g = 2130903190;
        public static final int h = 2130903191;
        public static final int i = 2130903192;
        public static final int j = 2130903193;
        public static final int k = 2130903194;
        public static final int l = 2130903195;
        public static final int m = 2130903237;
        public static final int n = 2130903329;
        public static final int o = 2130903353;
        public static final int p = 2130903375;
        public static final int q = 2130903453;

        private a() {
        }
    }

    /**
     * Two pairs of adjacent values, a–b and c–d, with a gap between the pairs, so a neighbouring
     * name does not imply a neighbouring value.
     */
    public static final class b {
        public static final int a = 2131034138;
        public static final int b = 2131034139;
        public static final int c = 2131034196;
        public static final int d = 2131034197;

        private b() {
        }
    }

    /**
     * Two consecutive runs: a through g cover seven adjacent values, and h through v cover fifteen
     * more after a gap.
     */
    public static final class c {
        public static final int a = 2131099723;
        public static final int b = 2131099724;
        public static final int c = 2131099725;
        public static final int d = 2131099726;
        public static final int e = 2131099727;
        public static final int f = 2131099728;
        public static final int g = 2131099729;
        public static final int h = 2131099780;
        public static final int i = 2131099781;
        public static final int j = 2131099782;
        public static final int k = 2131099783;
        public static final int l = 2131099784;
        public static final int m = 2131099785;
        public static final int n = 2131099786;
        public static final int o = 2131099787;
        public static final int p = 2131099788;
        public static final int q = 2131099789;
        public static final int r = 2131099790;
        public static final int s = 2131099791;
        public static final int t = 2131099792;
        public static final int u = 2131099793;
        public static final int v = 2131099794;

        private c() {
        }
    }

    /**
     * A single run of twelve adjacent values, one per letter from a to l.
     */
    public static final class d_3 {
        public static final int a = 2131165449;
        public static final int b = 2131165450;
        public static final int c = 2131165451;
        public static final int d = 2131165452;
        public static final int e = 2131165453;
        public static final int f = 2131165454;
        public static final int g = 2131165455;
        public static final int h = 2131165456;
        public static final int i = 2131165457;
        public static final int j = 2131165458;
        public static final int k = 2131165459;
        public static final int l = 2131165460;

        private d_3() {
        }
    }

    /**
     * Holds a single constant.
     */
    public static final class f_2 {
        public static final int a = 2131361798;

        private f_2() {
        }
    }

    /**
     * Values ascend with the letters but with gaps, for example between a and b.
     */
    public static final class g_2 {
        public static final int a = 2131427381;
        public static final int b = 2131427409;
        public static final int c = 2131427410;
        public static final int d = 2131427417;
        public static final int e = 2131427418;
        public static final int f = 2131427422;
        public static final int g = 2131427423;

        private g_2() {
        }
    }

    /**
     * Two adjacent values.
     */
    public static final class h_2 {
        public static final int a = 2131492864;
        public static final int b = 2131492865;

        private h_2() {
        }
    }

    /**
     * a through i form a run of nine adjacent values; j stands apart after a gap.
     */
    public static final class i_2 {
        public static final int a = 2131755170;
        public static final int b = 2131755171;
        public static final int c = 2131755172;
        public static final int d = 2131755173;
        public static final int e = 2131755174;
        public static final int f = 2131755175;
        public static final int g = 2131755176;
        public static final int h = 2131755177;
        public static final int i = 2131755178;
        public static final int j = 2131755212;

        private i_2() {
        }
    }

    /**
     * Values ascend with the letters, with gaps between c, d and e and a larger one before f.
     */
    public static final class j_2 {
        public static final int a = 2131820823;
        public static final int b = 2131820824;
        public static final int c = 2131820826;
        public static final int d = 2131820829;
        public static final int e = 2131820831;
        public static final int f = 2131820936;
        public static final int g = 2131820937;

        private j_2() {
        }
    }

    /**
     * Each int array is followed by index constants numbered from 0 in element order, each naming
     * one slot of that array: b–c index a, e–i index d, k–q index j, s–B index r, D–O index C, and
     * Q–R index P. Every array's values ascend. An index constant stays correct only while its
     * array keeps the same order and length, so reordering or inserting an element means
     * renumbering the constants that follow it.
     */
    public static final class k_2 {
        /**
         * Holds the values of holder a's o and p fields; b=0 reaches the first and c=1 the second.
         */
        public static final int[] a = {2130903353, 2130903375};
        public static final int b = 0;
        public static final int c = 1;
        /**
         * Its first three entries lie below every value in holder a, and its last two equal a.a
         * and a.m, reached through h=3 and i=4.
         */
        public static final int[] d = {16843173, 16843551, 16844359, 2130903082, 2130903237};
        public static final int e = 0;
        public static final int f = 1;
        public static final int g = 2;
        public static final int h = 3;
        public static final int i = 4;
        /**
         * Repeats a.c through a.i in order, so k=0 reads the value of a.c and q=6 reads that of
         * a.i.
         */
        public static final int[] j = {2130903186, 2130903187, 2130903188, 2130903189, 2130903190, 2130903191, 2130903192};
        public static final int k = 0;
        public static final int l = 1;
        public static final int m = 2;
        public static final int n = 3;
        public static final int o = 4;
        public static final int p = 5;
        public static final int q = 6;
        /**
         * The first five entries come from outside holder a; x=5 through B=9 read the values of
         * a.b, a.j, a.k, a.l and a.q.
         */
        public static final int[] r = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903184, 2130903193, 2130903194, 2130903195, 2130903453};
        public static final int s = 0;
        public static final int t = 1;
        public static final int u = 2;
        public static final int v = 3;
        public static final int w = 4;
        public static final int x = 5;
        public static final int y = 6;
        public static final int z = 7;
        public static final int A = 8;
        public static final int B = 9;
        /**
         * The longest array, twelve entries indexed by D=0 through O=11; none of its values appear
         * in holder a.
         */
        public static final int[] C = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int D = 0;
        public static final int E = 1;
        public static final int F = 2;
        public static final int G = 3;
        public static final int H = 4;
        public static final int I = 5;
        public static final int J = 6;
        public static final int K = 7;
        public static final int L = 8;
        public static final int M = 9;
        public static final int N = 10;
        public static final int O = 11;
        /**
         * Its first entry equals d's first entry, so k_2.P[Q] and k_2.d[e] read the same number
         * from the two arrays.
         */
        public static final int[] P = {16843173, 16844052};
        public static final int Q = 0;
        public static final int R = 1;

        private k_2() {
        }
    }

    /**
     * Declaration order differs from value order: values run a to z, then A to Z, then a0 to y0.
     * For example, z=2131296287 is followed by A=2131296288, and Z=2131296605 by a0=2131296606.
     * Gaps occur inside the runs, such as G to H, so adjacent names need not hold adjacent values.
     */
    public static final class e_2 {
        public static final int A = 2131296288;
        public static final int B = 2131296289;
        public static final int C = 2131296290;
        public static final int D = 2131296291;
        public static final int E = 2131296292;
        public static final int F = 2131296293;
        public static final int G = 2131296294;
        public static final int H = 2131296303;
        public static final int I = 2131296305;
        public static final int J = 2131296306;
        public static final int K = 2131296312;
        public static final int L = 2131296313;
        public static final int M = 2131296404;
        public static final int N = 2131296407;
        public static final int O = 2131296417;
        public static final int P = 2131296435;
        public static final int Q = 2131296573;
        public static final int R = 2131296581;
        public static final int S = 2131296582;
        public static final int T = 2131296585;
        public static final int U = 2131296587;
        public static final int V = 2131296588;
        public static final int W = 2131296589;
        public static final int X = 2131296590;
        public static final int Y = 2131296591;
        public static final int Z = 2131296605;
        public static final int a = 2131296262;
        public static final int a0 = 2131296606;
        public static final int b = 2131296263;
        public static final int b0 = 2131296634;
        public static final int c = 2131296264;
        public static final int c0 = 2131296635;
        public static final int d = 2131296265;
        public static final int d0 = 2131296636;
        public static final int e = 2131296266;
        public static final int e0 = 2131296637;
        public static final int f = 2131296267;
        public static final int f0 = 2131296658;
        public static final int g = 2131296268;
        public static final int g0 = 2131296660;
        public static final int h = 2131296269;
        public static final int h0 = 2131296708;
        public static final int i = 2131296270;
        public static final int i0 = 2131296709;
        public static final int j = 2131296271;
        public static final int j0 = 2131296710;
        public static final int k = 2131296272;
        public static final int k0 = 2131296711;
        public static final int l = 2131296273;
        public static final int l0 = 2131296712;
        public static final int m = 2131296274;
        public static final int m0 = 2131296713;
        public static final int n = 2131296275;
        public static final int n0 = 2131296714;
        public static final int o = 2131296276;
        public static final int o0 = 2131296715;
        public static final int p = 2131296277;
        public static final int p0 = 2131296716;
        public static final int q = 2131296278;
        public static final int q0 = 2131296717;
        public static final int r = 2131296279;
        public static final int r0 = 2131296718;
        public static final int s = 2131296280;
        public static final int s0 = 2131296719;
        public static final int t = 2131296281;
        public static final int t0 = 2131296720;
        public static final int u = 2131296282;
        public static final int u0 = 2131296721;
        public static final int v = 2131296283;
        public static final int v0 = 2131296722;
        public static final int w = 2131296284;
        public static final int w0 = 2131296726;
        public static final int x = 2131296285;
        public static final int x0 = 2131296727;
        public static final int y = 2131296286;
        public static final int y0 = 2131296782;
        public static final int z = 2131296287;

        private e_2() {
        }
    }
}
