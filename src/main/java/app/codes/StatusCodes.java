/*
 * Defines a flat table of named int constants and no behaviour: there are no methods, no mutable
 * state and no order of calls to respect, because every field gets its value once, in its own
 * declaration. Each field is a static final int with a constant initializer, so the compiler
 * copies its value into any class that reads it. Editing a number here therefore reaches those
 * classes only when they are recompiled as well. Many numbers are shared by several names, and
 * nothing in the class keeps values unique or sorted, so a caller matching an int against these
 * fields cannot tell equal-valued names apart.
 */
package app.codes;

/**
 * No constructor is declared, so Java supplies a public no-argument one. An instance adds nothing,
 * since every field is static and is read through the class name, for example StatusCodes.CODE_A.
 * Writing the modifiers as final static rather than static final makes no difference to the
 * language. Every value lies between -1 and 5009, so each one fits in a short as well as an int.
 */
public class StatusCodes {
    /**
     * CODE_a to CODE_e take 0 to 4 in order, and CODE_f and CODE_g then restart at 1 and 2. That
     * makes CODE_f equal to CODE_b and CODE_g equal to CODE_c. Java rejects duplicate case
     * constants at compile time, so one switch over an int cannot use two such equal-valued names
     * as case labels.
     */
    public final static int CODE_a = 0;
    /**
     * 5009 is the largest value in the class. It follows on from the CODE_s to CODE_z run further
     * down, which holds 5001 to 5008, so CODE_A is 5008 + 1 even though it sits among the
     * capital-letter names.
     */
    public final static int CODE_A = 5009;
    /**
     * Aa to Fa count 6 to 11, Ga to La 100 to 105, and Ma to Ua restart at 1 and reach 9. Aa to Fa
     * match Af to Ff value for value, so CODE_Aa == CODE_Af (both 6) and CODE_Fa == CODE_Ff (both
     * 11).
     */
    public final static int CODE_Aa = 6;
    public final static int CODE_Ab = 2;
    /**
     * CODE_Ac and CODE_yh are the only negative values in the class, both -1. The c names then go
     * 0 (Bc), 1 (Cc), 1 again (Dc) and 2 (Ec), climbing by one to 8 at Kc. Cc and Dc compare
     * equal. A -1 used directly as an array index would throw ArrayIndexOutOfBoundsException.
     */
    public final static int CODE_Ac = -1;
    /**
     * Ad to Zd rise by exactly one from 14 to 39, so a name's value is 14 plus its letter's
     * position counted from A as zero. For example, CODE_Md is 14 + 12 = 26. CODE__d then holds
     * 44.
     */
    public final static int CODE_Ad = 14;
    /**
     * The e names move in blocks of hundreds: 110 to 113 for Ae to De, 201 for Ee, 301 and 302 for
     * Fe and Ge, and 401 to 417 for He to Xe. From 601 at Ye the count continues through CODE__e
     * into af, bf and cf, which hold 604 to 606. Ae to De equal CODE_X, CODE_Y, CODE_Z and CODE_aa
     * (110 to 113) pair by pair.
     */
    public final static int CODE_Ae = 110;
    /**
     * Af to Hf run 6 to 13. From If the count restarts at 1 and climbs to 5 at Mf.
     */
    public final static int CODE_Af = 6;
    public final static int CODE_Ag = 10;
    public final static int CODE_Ah = 5;
    public final static int CODE_Ai = 2;
    /**
     * Aj and Bj hold 2002 and 2003, one step on from yj (2000) and zj (2001). Cj to Oj take 2101
     * to 2113, so CODE_Hj, five places after Cj, is 2101 + 5 = 2106. Pj to Sj then hold 3001 to
     * 3004, and Tj drops back to 1.
     */
    public final static int CODE_Aj = 2002;
    /**
     * Ak to Ck hold 1 to 3. From Dk the numbering restarts at 1 and climbs by one through Zk (23)
     * and CODE__k (24) into al to el, which reach 29.
     */
    public final static int CODE_Ak = 1;
    /**
     * Among names ending in l, each number from 25 to 63 is used exactly once. al to el hold 25 to
     * 29, ul to zl 30 to 35, fl to jl 36 to 40, Al to Gl 41 to 47, kl to tl 48 to 57, and Hl to Ml
     * 58 to 63. Nl to Wl hold 201 to 210, while Xl, Yl, Zl and CODE__l take only 1 and 2.
     */
    public final static int CODE_Al = 41;
    /**
     * Am to Im count 12 to 20, Jm to Tm 301 to 311, and Um onward count up from 401. This makes
     * CODE_Jm and CODE_Km equal to CODE_Fe and CODE_Ge, at 301 and 302.
     */
    public final static int CODE_Am = 12;
    /**
     * An to Gn count 7 to 13. Hn and In are both 1, and Jn to Nn continue with 2 to 6.
     */
    public final static int CODE_An = 7;
    public final static int CODE_b = 1;
    /**
     * CODE_B, at 3112, is larger than every other value except those from CODE_s to CODE_A, which
     * run 5001 to 5009.
     */
    public final static int CODE_B = 3112;
    public final static int CODE_Ba = 7;
    public final static int CODE_Bb = 3;
    public final static int CODE_Bc = 0;
    public final static int CODE_Bd = 15;
    public final static int CODE_Be = 111;
    public final static int CODE_Bf = 7;
    public final static int CODE_Bg = 11;
    public final static int CODE_Bh = 6;
    public final static int CODE_Bi = 3;
    public final static int CODE_Bj = 2003;
    public final static int CODE_Bk = 2;
    public final static int CODE_Bl = 42;
    public final static int CODE_Bm = 13;
    public final static int CODE_Bn = 8;
    public final static int CODE_c = 2;
    public final static int CODE_C = 2;
    public final static int CODE_Ca = 8;
    public final static int CODE_Cb = 4;
    public final static int CODE_Cc = 1;
    public final static int CODE_Cd = 16;
    public final static int CODE_Ce = 112;
    public final static int CODE_Cf = 8;
    public final static int CODE_Cg = 1;
    public final static int CODE_Ch = 30;
    public final static int CODE_Ci = 4;
    public final static int CODE_Cj = 2101;
    public final static int CODE_Ck = 3;
    public final static int CODE_Cl = 43;
    public final static int CODE_Cm = 14;
    public final static int CODE_Cn = 9;
    public final static int CODE_d = 3;
    public final static int CODE_D = 3;
    public final static int CODE_Da = 9;
    public final static int CODE_Db = 5;
    public final static int CODE_Dc = 1;
    public final static int CODE_Dd = 17;
    public final static int CODE_De = 113;
    public final static int CODE_Df = 9;
    public final static int CODE_Dg = 2;
    public final static int CODE_Dh = 101;
    public final static int CODE_Di = 5;
    public final static int CODE_Dj = 2102;
    public final static int CODE_Dk = 1;
    public final static int CODE_Dl = 44;
    public final static int CODE_Dm = 15;
    public final static int CODE_Dn = 10;
    public final static int CODE_e = 4;
    public final static int CODE_E = 4;
    public final static int CODE_Ea = 10;
    public final static int CODE_Eb = 6;
    public final static int CODE_Ec = 2;
    public final static int CODE_Ed = 18;
    /**
     * Values of 128 and above do not survive a cast to byte. For example, (byte) 201 gives -55, so
     * a value like this one keeps its number only as an int, short or wider type.
     */
    public final static int CODE_Ee = 201;
    public final static int CODE_Ef = 10;
    public final static int CODE_Eg = 3;
    public final static int CODE_Eh = 102;
    public final static int CODE_Ei = 6;
    public final static int CODE_Ej = 2103;
    public final static int CODE_Ek = 2;
    public final static int CODE_El = 45;
    public final static int CODE_Em = 16;
    public final static int CODE_En = 11;
    public final static int CODE_f = 1;
    /**
     * From CODE_F the single capitals count 0 to 5 for F to K, then L is 7 and M is 10. CODE_C to
     * CODE_E hold 2 to 4, the same numbers as H to J, so CODE_C == CODE_H.
     */
    public final static int CODE_F = 0;
    public final static int CODE_Fa = 11;
    public final static int CODE_Fb = 7;
    public final static int CODE_Fc = 3;
    public final static int CODE_Fd = 19;
    public final static int CODE_Fe = 301;
    public final static int CODE_Ff = 11;
    public final static int CODE_Fg = 4;
    /**
     * Fh to Yh count from 1 to 20 in steps of one, so CODE_Ph is 1 + 10 = 11. Zh is 0 and CODE__h
     * restarts at 1.
     */
    public final static int CODE_Fh = 1;
    public final static int CODE_Fi = 7;
    public final static int CODE_Fj = 2104;
    public final static int CODE_Fk = 3;
    public final static int CODE_Fl = 46;
    public final static int CODE_Fm = 17;
    public final static int CODE_Fn = 12;
    public final static int CODE_g = 2;
    public final static int CODE_G = 1;
    public final static int CODE_Ga = 100;
    public final static int CODE_Gb = 8;
    public final static int CODE_Gc = 4;
    public final static int CODE_Gd = 20;
    public final static int CODE_Ge = 302;
    public final static int CODE_Gf = 12;
    public final static int CODE_Gg = 5;
    public final static int CODE_Gh = 2;
    public final static int CODE_Gi = 1;
    public final static int CODE_Gj = 2105;
    public final static int CODE_Gk = 4;
    public final static int CODE_Gl = 47;
    public final static int CODE_Gm = 18;
    public final static int CODE_Gn = 13;
    /**
     * The single lowercase names h to r run from 1001 to 1011, so CODE_m is 1001 + 5 = 1006. s to
     * z, further down, run from 5001 to 5008.
     */
    public final static int CODE_h = 1001;
    public final static int CODE_H = 2;
    public final static int CODE_Ha = 101;
    public final static int CODE_Hb = 9;
    public final static int CODE_Hc = 5;
    public final static int CODE_Hd = 21;
    public final static int CODE_He = 401;
    public final static int CODE_Hf = 13;
    public final static int CODE_Hg = 6;
    public final static int CODE_Hh = 3;
    public final static int CODE_Hi = 2;
    public final static int CODE_Hj = 2106;
    public final static int CODE_Hk = 5;
    public final static int CODE_Hl = 58;
    public final static int CODE_Hm = 19;
    public final static int CODE_Hn = 1;
    public final static int CODE_i = 1002;
    public final static int CODE_I = 3;
    public final static int CODE_Ia = 102;
    public final static int CODE_Ib = 1;
    public final static int CODE_Ic = 6;
    public final static int CODE_Id = 22;
    public final static int CODE_Ie = 402;
    public final static int CODE_If = 1;
    public final static int CODE_Ig = 1;
    public final static int CODE_Ih = 4;
    public final static int CODE_Ii = 3;
    public final static int CODE_Ij = 2107;
    public final static int CODE_Ik = 6;
    public final static int CODE_Il = 59;
    public final static int CODE_Im = 20;
    public final static int CODE_In = 1;
    public final static int CODE_j = 1003;
    public final static int CODE_J = 4;
    public final static int CODE_Ja = 103;
    public final static int CODE_Jb = 2;
    public final static int CODE_Jc = 7;
    public final static int CODE_Jd = 23;
    public final static int CODE_Je = 403;
    public final static int CODE_Jf = 2;
    public final static int CODE_Jg = 2;
    public final static int CODE_Jh = 5;
    public final static int CODE_Ji = 4;
    public final static int CODE_Jj = 2108;
    public final static int CODE_Jk = 7;
    public final static int CODE_Jl = 60;
    public final static int CODE_Jm = 301;
    public final static int CODE_Jn = 2;
    public final static int CODE_k = 1004;
    public final static int CODE_K = 5;
    public final static int CODE_Ka = 104;
    public final static int CODE_Kb = 3;
    public final static int CODE_Kc = 8;
    public final static int CODE_Kd = 24;
    public final static int CODE_Ke = 404;
    public final static int CODE_Kf = 3;
    public final static int CODE_Kg = 1;
    public final static int CODE_Kh = 6;
    public final static int CODE_Ki = 5;
    public final static int CODE_Kj = 2109;
    public final static int CODE_Kk = 8;
    public final static int CODE_Kl = 61;
    public final static int CODE_Km = 302;
    public final static int CODE_Kn = 3;
    public final static int CODE_l = 1005;
    public final static int CODE_L = 7;
    public final static int CODE_La = 105;
    public final static int CODE_Lb = 4;
    public final static int CODE_Lc = 10;
    public final static int CODE_Ld = 25;
    public final static int CODE_Le = 405;
    public final static int CODE_Lf = 4;
    public final static int CODE_Lg = 2;
    public final static int CODE_Lh = 7;
    public final static int CODE_Li = 1;
    public final static int CODE_Lj = 2110;
    public final static int CODE_Lk = 9;
    public final static int CODE_Ll = 62;
    public final static int CODE_Lm = 303;
    public final static int CODE_Ln = 4;
    public final static int CODE_m = 1006;
    public final static int CODE_M = 10;
    public final static int CODE_Ma = 1;
    /**
     * From CODE_Mb the b names count 1, 2, 3 and so on up to CODE__b at 15. The count carries on
     * in the names ending in c that start with a lowercase letter: CODE_ac is 16, CODE_bc 17, and
     * so on to CODE_sc at 34.
     */
    public final static int CODE_Mb = 1;
    public final static int CODE_Mc = 11;
    public final static int CODE_Md = 26;
    public final static int CODE_Me = 406;
    public final static int CODE_Mf = 5;
    public final static int CODE_Mg = 1;
    public final static int CODE_Mh = 8;
    public final static int CODE_Mi = 2;
    public final static int CODE_Mj = 2111;
    public final static int CODE_Mk = 10;
    public final static int CODE_Ml = 63;
    public final static int CODE_Mm = 304;
    public final static int CODE_Mn = 5;
    public final static int CODE_n = 1007;
    /**
     * N to Z run from 100 to 112, and the count goes on in aa to ia, which hold 113 to 121. So
     * CODE_R is 100 + 4 = 104 and CODE_ea is 117.
     */
    public final static int CODE_N = 100;
    public final static int CODE_Na = 2;
    public final static int CODE_Nb = 2;
    public final static int CODE_Nc = 12;
    public final static int CODE_Nd = 27;
    public final static int CODE_Ne = 407;
    public final static int CODE_Nf = 6;
    public final static int CODE_Ng = 2;
    public final static int CODE_Nh = 9;
    public final static int CODE_Ni = 3;
    public final static int CODE_Nj = 2112;
    public final static int CODE_Nk = 11;
    public final static int CODE_Nl = 201;
    public final static int CODE_Nm = 305;
    public final static int CODE_Nn = 6;
    public final static int CODE_o = 1008;
    public final static int CODE_O = 101;
    public final static int CODE_Oa = 3;
    public final static int CODE_Ob = 3;
    public final static int CODE_Oc = 1;
    public final static int CODE_Od = 28;
    public final static int CODE_Oe = 408;
    public final static int CODE_Of = 0;
    public final static int CODE_Og = 3;
    public final static int CODE_Oh = 10;
    public final static int CODE_Oi = 1;
    public final static int CODE_Oj = 2113;
    public final static int CODE_Ok = 12;
    public final static int CODE_Ol = 202;
    public final static int CODE_Om = 306;
    public final static int CODE_On = 1;
    public final static int CODE_p = 1009;
    public final static int CODE_P = 102;
    public final static int CODE_Pa = 4;
    public final static int CODE_Pb = 4;
    public final static int CODE_Pc = 2;
    public final static int CODE_Pd = 29;
    public final static int CODE_Pe = 409;
    public final static int CODE_Pf = 1;
    public final static int CODE_Pg = 4;
    public final static int CODE_Ph = 11;
    public final static int CODE_Pi = 2;
    public final static int CODE_Pj = 3001;
    public final static int CODE_Pk = 13;
    public final static int CODE_Pl = 203;
    public final static int CODE_Pm = 307;
    public final static int CODE_Pn = 2;
    public final static int CODE_q = 1010;
    public final static int CODE_Q = 103;
    public final static int CODE_Qa = 5;
    public final static int CODE_Qb = 5;
    public final static int CODE_Qc = 3;
    public final static int CODE_Qd = 30;
    public final static int CODE_Qe = 410;
    public final static int CODE_Qf = 2;
    public final static int CODE_Qg = 5;
    public final static int CODE_Qh = 12;
    public final static int CODE_Qi = 3;
    public final static int CODE_Qj = 3002;
    public final static int CODE_Qk = 14;
    public final static int CODE_Ql = 204;
    public final static int CODE_Qm = 308;
    public final static int CODE_Qn = 3;
    public final static int CODE_r = 1011;
    public final static int CODE_R = 104;
    public final static int CODE_Ra = 6;
    public final static int CODE_Rb = 6;
    public final static int CODE_Rc = 1;
    public final static int CODE_Rd = 31;
    public final static int CODE_Re = 411;
    public final static int CODE_Rf = 3;
    public final static int CODE_Rg = 6;
    public final static int CODE_Rh = 13;
    public final static int CODE_Ri = 4;
    public final static int CODE_Rj = 3003;
    public final static int CODE_Rk = 15;
    public final static int CODE_Rl = 205;
    public final static int CODE_Rm = 309;
    public final static int CODE_Rn = 4;
    public final static int CODE_s = 5001;
    public final static int CODE_S = 105;
    public final static int CODE_Sa = 7;
    public final static int CODE_Sb = 7;
    public final static int CODE_Sc = 2;
    public final static int CODE_Sd = 32;
    public final static int CODE_Se = 412;
    public final static int CODE_Sf = 1;
    public final static int CODE_Sg = 7;
    public final static int CODE_Sh = 14;
    public final static int CODE_Si = 5;
    public final static int CODE_Sj = 3004;
    public final static int CODE_Sk = 16;
    public final static int CODE_Sl = 206;
    public final static int CODE_Sm = 310;
    public final static int CODE_Sn = 5;
    public final static int CODE_t = 5002;
    public final static int CODE_T = 106;
    public final static int CODE_Ta = 8;
    public final static int CODE_Tb = 8;
    public final static int CODE_Tc = 3;
    public final static int CODE_Td = 33;
    public final static int CODE_Te = 413;
    public final static int CODE_Tf = 2;
    public final static int CODE_Tg = 8;
    public final static int CODE_Th = 15;
    public final static int CODE_Ti = 6;
    public final static int CODE_Tj = 1;
    public final static int CODE_Tk = 17;
    public final static int CODE_Tl = 207;
    public final static int CODE_Tm = 311;
    public final static int CODE_Tn = 6;
    public final static int CODE_u = 5003;
    public final static int CODE_U = 107;
    public final static int CODE_Ua = 9;
    public final static int CODE_Ub = 9;
    public final static int CODE_Uc = 4;
    public final static int CODE_Ud = 34;
    public final static int CODE_Ue = 414;
    public final static int CODE_Uf = 3;
    public final static int CODE_Ug = 9;
    public final static int CODE_Uh = 16;
    public final static int CODE_Ui = 7;
    public final static int CODE_Uj = 2;
    public final static int CODE_Uk = 18;
    public final static int CODE_Ul = 208;
    /**
     * Um to CODE__m give 401 to 407, the same numbers as He to Ne, so CODE_Um == CODE_He. The
     * count continues in an, bn and cn (408 to 410), which equal Oe, Pe and Qe.
     */
    public final static int CODE_Um = 401;
    public final static int CODE_Un = 7;
    public final static int CODE_v = 5004;
    public final static int CODE_V = 108;
    public final static int CODE_Va = 101;
    public final static int CODE_Vb = 10;
    public final static int CODE_Vc = 5;
    public final static int CODE_Vd = 35;
    public final static int CODE_Ve = 415;
    public final static int CODE_Vf = 4;
    public final static int CODE_Vg = 1;
    public final static int CODE_Vh = 17;
    public final static int CODE_Vi = 1;
    public final static int CODE_Vj = 3;
    public final static int CODE_Vk = 19;
    public final static int CODE_Vl = 209;
    public final static int CODE_Vm = 402;
    public final static int CODE_Vn = 9;
    public final static int CODE_w = 5005;
    public final static int CODE_W = 109;
    public final static int CODE_Wa = 102;
    public final static int CODE_Wb = 11;
    public final static int CODE_Wc = 6;
    public final static int CODE_Wd = 36;
    public final static int CODE_We = 416;
    public final static int CODE_Wf = 1;
    public final static int CODE_Wg = 2;
    public final static int CODE_Wh = 18;
    public final static int CODE_Wi = 2;
    public final static int CODE_Wj = 1;
    public final static int CODE_Wk = 20;
    public final static int CODE_Wl = 210;
    public final static int CODE_Wm = 403;
    public final static int CODE_Wn = 10;
    public final static int CODE_x = 5006;
    public final static int CODE_X = 110;
    public final static int CODE_Xa = 103;
    public final static int CODE_Xb = 12;
    public final static int CODE_Xc = 7;
    public final static int CODE_Xd = 37;
    public final static int CODE_Xe = 417;
    public final static int CODE_Xf = 2;
    public final static int CODE_Xg = 3;
    public final static int CODE_Xh = 19;
    public final static int CODE_Xi = 3;
    public final static int CODE_Xj = 2;
    public final static int CODE_Xk = 21;
    public final static int CODE_Xl = 1;
    public final static int CODE_Xm = 404;
    public final static int CODE_Xn = 158;
    public final static int CODE_y = 5007;
    public final static int CODE_Y = 111;
    public final static int CODE_Ya = 110;
    public final static int CODE_Yb = 13;
    public final static int CODE_Yc = 8;
    public final static int CODE_Yd = 38;
    public final static int CODE_Ye = 601;
    public final static int CODE_Yf = 3;
    public final static int CODE_Yg = 4;
    public final static int CODE_Yh = 20;
    public final static int CODE_Yi = 4;
    public final static int CODE_Yj = 3;
    public final static int CODE_Yk = 22;
    public final static int CODE_Yl = 2;
    public final static int CODE_Ym = 405;
    /**
     * Yn, Zn and CODE__n hold 11, 12 and 13. ao to ho carry the count on from 14 to 21, and
     * CODE_io then holds 1216.
     */
    public final static int CODE_Yn = 11;
    public final static int CODE_z = 5008;
    public final static int CODE_Z = 112;
    public final static int CODE_Za = 100;
    public final static int CODE_Zb = 14;
    public final static int CODE_Zc = 9;
    public final static int CODE_Zd = 39;
    public final static int CODE_Ze = 602;
    public final static int CODE_Zf = 4;
    /**
     * From CODE_Zg (1) the count runs through CODE__g (2) and ah to ph, which take 3 to 18, before
     * qh restarts at 1.
     */
    public final static int CODE_Zg = 1;
    public final static int CODE_Zh = 0;
    public final static int CODE_Zi = 5;
    public final static int CODE_Zj = 4;
    public final static int CODE_Zk = 23;
    public final static int CODE_Zl = 1;
    public final static int CODE_Zm = 406;
    public final static int CODE_Zn = 12;
    public final static int CODE__a = 101;
    public final static int CODE__b = 15;
    public final static int CODE__c = 10;
    public final static int CODE__d = 44;
    public final static int CODE__e = 603;
    public final static int CODE__f = 5;
    public final static int CODE__g = 2;
    public final static int CODE__h = 1;
    public final static int CODE__i = 6;
    public final static int CODE__j = 5;
    public final static int CODE__k = 24;
    public final static int CODE__l = 2;
    public final static int CODE__m = 407;
    public final static int CODE__n = 13;
    public final static int CODE_aa = 113;
    public final static int CODE_ab = 102;
    public final static int CODE_ac = 16;
    public final static int CODE_ad = 11;
    public final static int CODE_ae = 45;
    public final static int CODE_af = 604;
    public final static int CODE_ag = 6;
    public final static int CODE_ah = 3;
    /**
     * CODE__h (1) leads into ai to fi, which hold 2 to 7. gi drops to 0, and hi to ki count 1 to
     * 4.
     */
    public final static int CODE_ai = 2;
    public final static int CODE_aj = 7;
    public final static int CODE_ak = 6;
    public final static int CODE_al = 25;
    public final static int CODE_am = 3;
    public final static int CODE_an = 408;
    public final static int CODE_ao = 14;
    public final static int CODE_ba = 114;
    public final static int CODE_bb = 103;
    public final static int CODE_bc = 17;
    public final static int CODE_bd = 12;
    public final static int CODE_be = 46;
    public final static int CODE_bf = 605;
    /**
     * ag, at 6, ends the Wf-to-ag count of 1 to 6. bg restarts at 1 and climbs by one to pg at 15,
     * before qg drops to 0.
     */
    public final static int CODE_bg = 1;
    public final static int CODE_bh = 4;
    public final static int CODE_bi = 3;
    public final static int CODE_bj = 8;
    public final static int CODE_bk = 7;
    public final static int CODE_bl = 26;
    public final static int CODE_bm = 4;
    public final static int CODE_bn = 409;
    public final static int CODE_bo = 15;
    public final static int CODE_ca = 115;
    public final static int CODE_cb = 104;
    public final static int CODE_cc = 18;
    public final static int CODE_cd = 13;
    public final static int CODE_ce = 47;
    public final static int CODE_cf = 606;
    public final static int CODE_cg = 2;
    public final static int CODE_ch = 5;
    public final static int CODE_ci = 4;
    public final static int CODE_cj = 9;
    public final static int CODE_ck = 8;
    public final static int CODE_cl = 27;
    public final static int CODE_cm = 5;
    public final static int CODE_cn = 410;
    public final static int CODE_co = 16;
    public final static int CODE_da = 116;
    public final static int CODE_db = 105;
    public final static int CODE_dc = 19;
    public final static int CODE_dd = 14;
    public final static int CODE_de = 48;
    public final static int CODE_df = 701;
    public final static int CODE_dg = 3;
    public final static int CODE_dh = 6;
    public final static int CODE_di = 5;
    public final static int CODE_dj = 10;
    public final static int CODE_dk = 9;
    public final static int CODE_dl = 28;
    public final static int CODE_dm = 6;
    public final static int CODE_dn = 501;
    public final static int CODE_do = 17;
    public final static int CODE_ea = 117;
    public final static int CODE_eb = 106;
    public final static int CODE_ec = 20;
    public final static int CODE_ed = 15;
    public final static int CODE_ee = 49;
    public final static int CODE_ef = 702;
    public final static int CODE_eg = 4;
    public final static int CODE_eh = 7;
    public final static int CODE_ei = 6;
    public final static int CODE_ej = 11;
    public final static int CODE_ek = 10;
    public final static int CODE_el = 29;
    public final static int CODE_em = 1;
    public final static int CODE_en = 502;
    public final static int CODE_eo = 18;
    public final static int CODE_fa = 118;
    public final static int CODE_fb = 107;
    public final static int CODE_fc = 21;
    public final static int CODE_fd = 16;
    public final static int CODE_fe = 50;
    /**
     * ff to if hold 40 to 43. gf, hf and if therefore equal CODE_Al, CODE_Bl and CODE_Cl (41 to
     * 43), and ff equals CODE_jl (40).
     */
    public final static int CODE_ff = 40;
    public final static int CODE_fg = 5;
    public final static int CODE_fh = 8;
    public final static int CODE_fi = 7;
    public final static int CODE_fj = 12;
    public final static int CODE_fk = 11;
    public final static int CODE_fl = 36;
    public final static int CODE_fm = 2;
    public final static int CODE_fn = 713;
    public final static int CODE_fo = 19;
    public final static int CODE_ga = 119;
    public final static int CODE_gb = 110;
    public final static int CODE_gc = 22;
    public final static int CODE_gd = 17;
    public final static int CODE_ge = 51;
    public final static int CODE_gf = 41;
    public final static int CODE_gg = 6;
    public final static int CODE_gh = 9;
    public final static int CODE_gi = 0;
    public final static int CODE_gj = 13;
    public final static int CODE_gk = 1;
    public final static int CODE_gl = 37;
    public final static int CODE_gm = 3;
    public final static int CODE_gn = 716;
    public final static int CODE_go = 20;
    public final static int CODE_ha = 120;
    public final static int CODE_hb = 1;
    public final static int CODE_hc = 23;
    public final static int CODE_hd = 18;
    public final static int CODE_he = 52;
    public final static int CODE_hf = 42;
    public final static int CODE_hg = 7;
    public final static int CODE_hh = 10;
    public final static int CODE_hi = 1;
    public final static int CODE_hj = 1;
    public final static int CODE_hk = 2;
    public final static int CODE_hl = 38;
    public final static int CODE_hm = 4;
    public final static int CODE_hn = 1;
    public final static int CODE_ho = 21;
    public final static int CODE_ia = 121;
    public final static int CODE_ib = 2;
    public final static int CODE_ic = 24;
    public final static int CODE_id = 19;
    public final static int CODE_ie = 53;
    /**
     * CODE_if and CODE_do are legal names because Java checks only the whole identifier against
     * its keywords. The suffixes if and do could not stand alone as names.
     */
    public final static int CODE_if = 43;
    public final static int CODE_ig = 8;
    public final static int CODE_ih = 11;
    public final static int CODE_ii = 2;
    public final static int CODE_ij = 2;
    public final static int CODE_ik = 3;
    public final static int CODE_il = 39;
    public final static int CODE_im = 5;
    public final static int CODE_in = 2;
    public final static int CODE_io = 1216;
    /**
     * ja and ka hold 200 and 201, and la holds 1000. From ma the lowercase a names drop to small
     * repeating values (1, 2, 3, 0, 1, 2, 3, 1, 2, 1, 2, 3, 4, 5 for ma to za), so most of them
     * share a number with some other name.
     */
    public final static int CODE_ja = 200;
    public final static int CODE_jb = 3;
    public final static int CODE_jc = 25;
    public final static int CODE_jd = 20;
    public final static int CODE_je = 54;
    public final static int CODE_jf = 805;
    public final static int CODE_jg = 9;
    public final static int CODE_jh = 12;
    public final static int CODE_ji = 3;
    public final static int CODE_jj = 3;
    public final static int CODE_jk = 4;
    public final static int CODE_jl = 40;
    public final static int CODE_jm = 1;
    public final static int CODE_jn = 3;
    public final static int CODE_jo = 1;
    public final static int CODE_ka = 201;
    public final static int CODE_kb = 4;
    public final static int CODE_kc = 26;
    public final static int CODE_kd = 1;
    public final static int CODE_ke = 55;
    public final static int CODE_kf = 806;
    public final static int CODE_kg = 10;
    public final static int CODE_kh = 13;
    public final static int CODE_ki = 4;
    public final static int CODE_kj = 1;
    public final static int CODE_kk = 5;
    public final static int CODE_kl = 48;
    public final static int CODE_km = 2;
    public final static int CODE_kn = 4;
    public final static int CODE_ko = 2;
    public final static int CODE_la = 1000;
    public final static int CODE_lb = 5;
    public final static int CODE_lc = 27;
    public final static int CODE_ld = 2;
    public final static int CODE_le = 56;
    public final static int CODE_lf = 807;
    public final static int CODE_lg = 11;
    public final static int CODE_lh = 14;
    public final static int CODE_li = 1;
    public final static int CODE_lj = 2;
    public final static int CODE_lk = 6;
    public final static int CODE_ll = 49;
    public final static int CODE_lm = 3;
    public final static int CODE_ln = 5;
    public final static int CODE_lo = 3;
    public final static int CODE_ma = 1;
    public final static int CODE_mb = 6;
    public final static int CODE_mc = 28;
    public final static int CODE_md = 3;
    public final static int CODE_me = 57;
    public final static int CODE_mf = 808;
    public final static int CODE_mg = 12;
    public final static int CODE_mh = 15;
    public final static int CODE_mi = 2;
    public final static int CODE_mj = 0;
    public final static int CODE_mk = 7;
    public final static int CODE_ml = 50;
    public final static int CODE_mm = 1;
    public final static int CODE_mn = 1;
    public final static int CODE_mo = 101;
    public final static int CODE_na = 2;
    public final static int CODE_nb = 7;
    public final static int CODE_nc = 29;
    public final static int CODE_nd = 1;
    public final static int CODE_ne = 58;
    public final static int CODE_nf = 809;
    public final static int CODE_ng = 13;
    public final static int CODE_nh = 16;
    public final static int CODE_ni = 3;
    public final static int CODE_nj = 1;
    public final static int CODE_nk = 8;
    public final static int CODE_nl = 51;
    public final static int CODE_nm = 2;
    public final static int CODE_nn = 2;
    public final static int CODE_no = 1;
    public final static int CODE_oa = 3;
    public final static int CODE_ob = 8;
    public final static int CODE_oc = 30;
    public final static int CODE_od = 2;
    public final static int CODE_oe = 59;
    public final static int CODE_of = 810;
    public final static int CODE_og = 14;
    public final static int CODE_oh = 17;
    public final static int CODE_oi = 4;
    public final static int CODE_oj = 1;
    public final static int CODE_ok = 9;
    public final static int CODE_ol = 52;
    public final static int CODE_om = 3;
    public final static int CODE_on = 0;
    public final static int CODE_oo = 2;
    /**
     * CODE_pa is one of several names set to 0, along with CODE_a, CODE_F, CODE_Bc and others. An
     * int field or array element also holds 0 before anything is stored in it, so an equality
     * check against any of these names matches such an unset slot too.
     */
    public final static int CODE_pa = 0;
    public final static int CODE_pb = 9;
    public final static int CODE_pc = 31;
    public final static int CODE_pd = 3;
    public final static int CODE_pe = 60;
    /**
     * pf to tf give 1001 to 1005, the same numbers as CODE_h to CODE_l. So CODE_rf == CODE_j
     * holds, both being 1003.
     */
    public final static int CODE_pf = 1001;
    public final static int CODE_pg = 15;
    public final static int CODE_ph = 18;
    public final static int CODE_pi = 5;
    public final static int CODE_pj = 2;
    public final static int CODE_pk = 10;
    public final static int CODE_pl = 53;
    public final static int CODE_pm = 1;
    public final static int CODE_pn = 1;
    public final static int CODE_qa = 1;
    public final static int CODE_qb = 10;
    public final static int CODE_qc = 32;
    public final static int CODE_qd = 4;
    public final static int CODE_qe = 61;
    public final static int CODE_qf = 1002;
    public final static int CODE_qg = 0;
    public final static int CODE_qh = 1;
    public final static int CODE_qi = 6;
    public final static int CODE_qj = 3;
    public final static int CODE_qk = 11;
    public final static int CODE_ql = 54;
    public final static int CODE_qm = 2;
    public final static int CODE_qn = 1;
    public final static int CODE_ra = 2;
    public final static int CODE_rb = 11;
    public final static int CODE_rc = 33;
    public final static int CODE_rd = 5;
    public final static int CODE_re = 101;
    public final static int CODE_rf = 1003;
    public final static int CODE_rg = 1;
    public final static int CODE_rh = 2;
    public final static int CODE_ri = 7;
    public final static int CODE_rj = 4;
    public final static int CODE_rk = 12;
    public final static int CODE_rl = 55;
    public final static int CODE_rm = 3;
    public final static int CODE_rn = 2;
    public final static int CODE_sa = 3;
    public final static int CODE_sb = 12;
    public final static int CODE_sc = 34;
    public final static int CODE_sd = 6;
    public final static int CODE_se = 102;
    public final static int CODE_sf = 1004;
    public final static int CODE_sg = 2;
    public final static int CODE_sh = 3;
    public final static int CODE_si = 0;
    public final static int CODE_sj = 5;
    public final static int CODE_sk = 13;
    public final static int CODE_sl = 56;
    public final static int CODE_sm = 4;
    public final static int CODE_sn = 0;
    public final static int CODE_ta = 1;
    public final static int CODE_tb = 13;
    public final static int CODE_tc = 107;
    public final static int CODE_td = 7;
    public final static int CODE_te = 103;
    public final static int CODE_tf = 1005;
    public final static int CODE_tg = 3;
    public final static int CODE_th = 0;
    public final static int CODE_ti = 1;
    public final static int CODE_tj = 6;
    public final static int CODE_tk = 14;
    public final static int CODE_tl = 57;
    public final static int CODE_tm = 5;
    public final static int CODE_tn = 3000;
    public final static int CODE_ua = 2;
    public final static int CODE_ub = 100;
    public final static int CODE_uc = 306;
    public final static int CODE_ud = 8;
    public final static int CODE_ue = 104;
    public final static int CODE_uf = 11;
    public final static int CODE_ug = 4;
    public final static int CODE_uh = 1;
    public final static int CODE_ui = 2;
    public final static int CODE_uj = 7;
    public final static int CODE_uk = 15;
    public final static int CODE_ul = 30;
    public final static int CODE_um = 6;
    public final static int CODE_un = 1;
    public final static int CODE_va = 1;
    public final static int CODE_vb = 101;
    public final static int CODE_vc = 1;
    public final static int CODE_vd = 9;
    public final static int CODE_ve = 105;
    public final static int CODE_vf = 1;
    public final static int CODE_vg = 5;
    public final static int CODE_vh = 2;
    public final static int CODE_vi = 3;
    public final static int CODE_vj = 10;
    public final static int CODE_vk = 1;
    public final static int CODE_vl = 31;
    public final static int CODE_vm = 7;
    public final static int CODE_vn = 2;
    public final static int CODE_wa = 2;
    public final static int CODE_wb = 1;
    public final static int CODE_wc = 1;
    public final static int CODE_wd = 10;
    public final static int CODE_we = 106;
    public final static int CODE_wf = 2;
    public final static int CODE_wg = 6;
    public final static int CODE_wh = 3;
    public final static int CODE_wi = 4;
    public final static int CODE_wj = 1;
    public final static int CODE_wk = 2;
    public final static int CODE_wl = 32;
    public final static int CODE_wm = 8;
    public final static int CODE_wn = 3;
    public final static int CODE_xa = 3;
    public final static int CODE_xb = 2;
    public final static int CODE_xc = 2;
    public final static int CODE_xd = 11;
    public final static int CODE_xe = 107;
    public final static int CODE_xf = 3;
    public final static int CODE_xg = 7;
    public final static int CODE_xh = 4;
    public final static int CODE_xi = 5;
    public final static int CODE_xj = 2;
    public final static int CODE_xk = 1;
    public final static int CODE_xl = 33;
    public final static int CODE_xm = 9;
    public final static int CODE_xn = 4;
    public final static int CODE_ya = 4;
    public final static int CODE_yb = 0;
    public final static int CODE_yc = 3;
    public final static int CODE_yd = 12;
    public final static int CODE_ye = 108;
    public final static int CODE_yf = 4;
    public final static int CODE_yg = 8;
    /**
     * CODE_yh equals CODE_Ac at -1. A test of value < 0 separates these two names from every other
     * constant in the class.
     */
    public final static int CODE_yh = -1;
    public final static int CODE_yi = 6;
    /**
     * yj and zj hold 2000 and 2001. This is the start of the sequence that Aj and Bj continue with
     * 2002 and 2003.
     */
    public final static int CODE_yj = 2000;
    public final static int CODE_yk = 2;
    public final static int CODE_yl = 34;
    public final static int CODE_ym = 10;
    public final static int CODE_yn = 5;
    public final static int CODE_za = 5;
    public final static int CODE_zb = 1;
    public final static int CODE_zc = 0;
    public final static int CODE_zd = 13;
    public final static int CODE_ze = 109;
    public final static int CODE_zf = 5;
    public final static int CODE_zg = 9;
    public final static int CODE_zh = 2;
    public final static int CODE_zi = 1;
    public final static int CODE_zj = 2001;
    public final static int CODE_zk = 0;
    public final static int CODE_zl = 35;
    public final static int CODE_zm = 11;
    public final static int CODE_zn = 6;
}
