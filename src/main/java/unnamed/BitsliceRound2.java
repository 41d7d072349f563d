/*
 * Applies one fixed bitwise Boolean circuit to the words of a BitsliceState and rewrites many of
 * them in place. BitsliceRound2 keeps the state it was built with, and transform takes all its
 * input from values already stored there and leaves all its results there for whatever reads that
 * object next. The circuit is a straight run of assignments with no branches or loops. Many words
 * are reused as scratch, so what a field holds depends on where in the sequence it is read. Every
 * operator is bitwise, so each bit position is computed independently of the others.
 */
package unnamed;

/**
 * Has no fields besides the state reference, so all data that passes from one call to the next
 * lives in BitsliceState.
 */
final class BitsliceRound2 implements BlockTransform {
    /**
     * Shared, mutable working set: transform reads words left by whoever last wrote this object
     * and leaves its results in the same object, so the order of calls on it matters and calls on
     * one object must not overlap.
     */
    final BitsliceState state;

    /**
     * Private, so only code inside this class can create an instance; the given state is stored as
     * is, not copied, so writes made by transform are visible to every other holder of that
     * object.
     */
    private BitsliceRound2(BitsliceState state) {
        this.state = state;
    }

    // Runs a fixed AND/OR/XOR/NOT network over the shared state words; both arguments are ignored.
    @Override
    public final void transform(byte[] input, byte[] output) {
        // The first three steps compute s83 = s140 ^ (s164 & ~(s81 ^ s83)) per bit, using only
        // values present on entry. Example for one bit: s81=1, s83=0, s164=1, s140=0 gives s83=1,
        // then 1 & ~1 = 0, then 0 ^ 0 = 0.
        state.s83 = state.s81 ^ state.s83;
        state.s83 = state.s164 & ~state.s83;
        state.s83 = state.s140 ^ state.s83;
        // XOR-folds the new s83 into s31; every step down to the s145 chain reads this updated
        // s31, so this step must stay ahead of them. Because the fold is an XOR, a zero term
        // leaves s31 unchanged.
        state.s31 = state.s83 ^ state.s31;
        // From here s83 no longer holds the value just folded into s31; it is reused as s15 | s31
        // and is read again only much later, when s178 is XORed into it.
        state.s83 = state.s15 | state.s31;
        state.s140 = state.s63 | state.s31;
        // s81 holds s31 & s63 only briefly: it feeds s18 on the next step and the s140 rebuild
        // below, and is then overwritten with s31 & s15.
        state.s81 = state.s31 & state.s63;
        state.s18 = state.s39 & state.s81;
        // s155 = s63 ^ s31 is the base for the s153, s48, s160 and s95 masks below and is itself
        // rewritten afterwards, so those steps must read it first.
        state.s155 = state.s63 ^ state.s31;
        state.s153 = state.s39 & ~state.s155;
        state.s153 = state.s140 ^ state.s153;
        // s39 & s155 followed by an XOR with s155 gives s155 & ~s39 per bit: s155=1, s39=1 gives
        // 0; s155=1, s39=0 gives 1.
        state.s48 = state.s39 & state.s155;
        state.s48 = state.s155 ^ state.s48;
        state.s160 = state.s39 & ~state.s155;
        state.s95 = state.s155 ^ state.s39;
        state.s58 = state.s39 & ~state.s31;
        state.s178 = state.s39 & state.s31;
        state.s178 = state.s140 ^ state.s178;
        // s140 is rebuilt from (s39 & s31) ^ s81 while s81 still holds s31 & s63; moving the s81
        // reassignment above this step would change s140.
        state.s140 = state.s39 & state.s31;
        state.s140 = state.s81 ^ state.s140;
        state.s81 = state.s31 & state.s15;
        // s179 = s63 & ~s31 is used three ways below: masked into s180, widened with s31 into
        // s181, and finally replaced by s39 & ~s179.
        state.s179 = state.s63 & ~state.s31;
        state.s180 = state.s39 & ~state.s179;
        // s179 | s31 reduces per bit to s63 | s31, because s179 only adds s63 bits that lie
        // outside s31; s63=1, s31=0 gives 1, and s63=0, s31=0 gives 0.
        state.s181 = state.s179 | state.s31;
        state.s182 = state.s39 & state.s181;
        state.s182 = state.s179 ^ state.s182;
        // Folds s181 into the incoming s147 word while s181 is still s63 | s31, just before s181
        // is narrowed with s39 on the next step.
        state.s147 = state.s181 ^ state.s147;
        state.s181 = state.s39 & state.s181;
        state.s181 = state.s155 ^ state.s181;
        state.s179 = state.s39 & ~state.s179;
        state.s155 = state.s39 & state.s31;
        state.s155 = state.s63 ^ state.s155;
        state.s183 = state.s39 & ~state.s31;
        // s184 = s31 & ~s63, so s185 = s31 & ~s184 equals s31 & s63 per bit: s31=1, s63=0 gives
        // s184=1, s185=0; s31=1, s63=1 gives s184=0, s185=1.
        state.s184 = state.s31 & ~state.s63;
        state.s185 = state.s31 & ~state.s184;
        state.s180 = state.s185 ^ state.s180;
        // s85 gets an XOR fold of s185 here, is later masked by s47 and folded with s179, and only
        // then is read by the s140 term, so all three steps must keep this order.
        state.s85 = state.s185 ^ state.s85;
        state.s185 = state.s39 & ~state.s184;
        state.s185 = state.s184 ^ state.s185;
        state.s183 = state.s184 ^ state.s183;
        state.s186 = state.s39 & ~state.s184;
        state.s186 = state.s31 ^ state.s186;
        // s187 starts as s184 ^ s39 and is carried unchanged through many unrelated steps until
        // the s55 group narrows it.
        state.s187 = state.s184 ^ state.s39;
        // Starts a separate chain driven by s24, s145 and s40 that ends by folding into s107, s37
        // and s89; it reads none of the words written above it.
        state.s145 = state.s24 ^ state.s145;
        state.s188 = state.s145 & state.s149;
        state.s188 = state.s62 ^ state.s188;
        // s40 & ~x zeroes every lane where s40 is 0, so in those lanes s188 reduces to s170 alone.
        state.s188 = state.s40 & ~state.s188;
        state.s188 = state.s170 ^ state.s188;
        state.s107 = state.s188 ^ state.s107;
        // s37 is folded here once and then used unchanged as the partner of s7 when the s7
        // combinations are formed further down.
        state.s37 = state.s107 ^ state.s37;
        state.s120 = state.s145 ^ state.s120;
        state.s120 = state.s40 & ~state.s120;
        state.s120 = state.s77 ^ state.s120;
        // Clearing the lanes where s32 is set uses the incoming s32; s32 is updated only much
        // later, so this mask sees its value from before the call.
        state.s120 = state.s120 & ~state.s32;
        state.s25 = state.s145 ^ state.s25;
        state.s103 = state.s25 ^ state.s103;
        state.s120 = state.s103 ^ state.s120;
        state.s89 = state.s120 ^ state.s89;
        // s0 is masked with the incoming s129, and the result is later folded into s169, s19 and
        // s71; s129 is rewritten later, so this step must read it first.
        state.s0 = state.s0 & ~state.s129;
        state.s169 = state.s0 ^ state.s169;
        state.s109 = state.s169 ^ state.s109;
        state.s109 = state.s75 & ~state.s109;
        state.s109 = state.s16 ^ state.s109;
        // s42 becomes the common operand for the long run below, where most incoming words are
        // combined with s42 through &, & ~ or an s42-masked form; it changes again only when s74
        // is folded in near the end.
        state.s42 = state.s109 ^ state.s42;
        // Reuses s109 as s152 ^ s42, so the s166 term further down sees the updated s42.
        state.s109 = state.s152 ^ state.s42;
        // s42 & ~s80 keeps only the s42 lanes where the incoming s80 was 0; the result is read
        // once, inside the s144 term.
        state.s80 = state.s42 & ~state.s80;
        // Two-level mask: s42 picks lanes of the incoming s141, s151 is XORed in, and s26 & ~ then
        // clears every lane where s26 is 0 or the XOR result is 1.
        state.s141 = state.s42 & state.s141;
        state.s141 = state.s151 ^ state.s141;
        state.s141 = state.s26 & ~state.s141;
        state.s151 = state.s42 & ~state.s34;
        state.s151 = state.s13 ^ state.s151;
        state.s151 = state.s26 & state.s151;
        state.s13 = state.s42 & state.s50;
        state.s13 = state.s59 ^ state.s13;
        state.s144 = state.s42 & state.s144;
        state.s144 = state.s26 & state.s144;
        state.s144 = state.s80 ^ state.s144;
        // OR with s124 forces 1 in every lane where s124 is set; this step and the s165, s151 and
        // s73 steps all read the incoming s124, which is replaced later in the method.
        state.s144 = state.s124 | state.s144;
        state.s78 = state.s42 & state.s78;
        state.s78 = state.s138 ^ state.s78;
        state.s27 = state.s42 & state.s27;
        state.s27 = state.s26 & ~state.s27;
        state.s165 = state.s42 & ~state.s165;
        state.s165 = state.s152 ^ state.s165;
        state.s165 = state.s26 & ~state.s165;
        state.s165 = state.s78 ^ state.s165;
        state.s165 = state.s124 | state.s165;
        state.s52 = state.s42 & ~state.s52;
        state.s52 = state.s137 ^ state.s52;
        state.s141 = state.s52 ^ state.s141;
        // Joins the s141 and s165 branches before folding into s7; s7 then drives the combinations
        // that follow, each a different Boolean mix of s7 and s37.
        state.s165 = state.s141 ^ state.s165;
        state.s7 = state.s165 ^ state.s7;
        // s81 still holds s31 & s15 from the start of the method, so this keeps the s7 lanes where
        // s31 and s15 are not both set.
        state.s81 = state.s7 & ~state.s81;
        state.s165 = state.s7 & ~state.s37;
        // With s141 = s37 | s7, the next step gives s52 = s7 & ~s37, the same value already in
        // s165; both names are kept because each is rewritten differently later.
        state.s141 = state.s37 | state.s7;
        state.s52 = state.s141 & ~state.s37;
        state.s137 = state.s7 & state.s37;
        state.s78 = state.s37 & ~state.s7;
        state.s79 = state.s42 & state.s79;
        state.s79 = state.s106 ^ state.s79;
        state.s151 = state.s79 ^ state.s151;
        state.s151 = state.s124 | state.s151;
        state.s110 = state.s42 & ~state.s110;
        state.s110 = state.s116 ^ state.s110;
        state.s110 = state.s26 & state.s110;
        state.s110 = state.s13 ^ state.s110;
        state.s151 = state.s110 ^ state.s151;
        // s47 is folded here and then serves as a lane mask, first for s85 and later for the s140,
        // s58, s187, s184, s182 and s183 terms in the s55 group.
        state.s47 = state.s151 ^ state.s47;
        state.s85 = state.s47 & ~state.s85;
        state.s166 = state.s42 & state.s166;
        state.s166 = state.s35 ^ state.s166;
        state.s166 = state.s26 & state.s166;
        state.s166 = state.s109 ^ state.s166;
        state.s142 = state.s42 & ~state.s142;
        state.s142 = state.s118 ^ state.s142;
        state.s73 = state.s42 & ~state.s73;
        state.s73 = state.s69 ^ state.s73;
        state.s73 = state.s26 & ~state.s73;
        state.s73 = state.s142 ^ state.s73;
        // & ~s124 keeps s73 only where s124 is 0, the reverse of the OR-with-s124 steps above,
        // which set those lanes to 1 instead.
        state.s73 = state.s73 & ~state.s124;
        state.s73 = state.s166 ^ state.s73;
        state.s161 = state.s73 ^ state.s161;
        // s73 is reused as s161 | s134 right after s161 is folded; this value is kept until the
        // s147 fold in the s117 group reads it.
        state.s73 = state.s161 | state.s134;
        // s3 & ~s42 reverses the usual operand order: it keeps the incoming s3 lanes where s42 is
        // 0.
        state.s3 = state.s3 & ~state.s42;
        state.s3 = state.s138 ^ state.s3;
        state.s27 = state.s3 ^ state.s27;
        state.s144 = state.s27 ^ state.s144;
        state.s21 = state.s144 ^ state.s21;
        // This short chain reads s0 as masked by s129 above, so it depends on that step staying
        // first; its result is folded into s128 and then into s38.
        state.s19 = state.s19 & ~state.s0;
        state.s19 = state.s117 & ~state.s19;
        state.s19 = state.s131 ^ state.s19;
        state.s128 = state.s19 ^ state.s128;
        // s38 is folded here and becomes the lane selector for most of the steps that follow, each
        // pairing s38 with another incoming word.
        state.s38 = state.s128 ^ state.s38;
        state.s128 = state.s38 & ~state.s66;
        state.s128 = state.s43 ^ state.s128;
        // s19 and s128 split from the same value: s19 keeps lanes where s54 is 0 and s128 forces
        // lanes where s54 is 1, both using the incoming s54.
        state.s19 = state.s128 & ~state.s54;
        state.s128 = state.s54 | state.s128;
        state.s131 = state.s157 ^ state.s38;
        state.s144 = state.s131 & ~state.s54;
        state.s111 = state.s131 ^ state.s111;
        state.s27 = state.s125 ^ state.s38;
        state.s27 = state.s27 & ~state.s54;
        // s3 is reused as s43 ^ (s38 & s164); it is overwritten twice more in this group, and each
        // version is read before the next assignment.
        state.s3 = state.s38 & state.s164;
        state.s3 = state.s43 ^ state.s3;
        state.s88 = state.s88 | state.s38;
        state.s88 = state.s17 ^ state.s88;
        state.s143 = state.s38 | state.s143;
        state.s143 = state.s104 ^ state.s143;
        state.s143 = state.s132 | state.s143;
        state.s104 = state.s57 ^ state.s38;
        state.s100 = state.s104 ^ state.s100;
        // Overwrites s104 only after its previous value has been folded into s100.
        state.s104 = state.s38 & ~state.s164;
        state.s104 = state.s157 ^ state.s104;
        state.s90 = state.s90 | state.s38;
        state.s90 = state.s96 ^ state.s90;
        state.s17 = state.s68 | state.s38;
        state.s17 = state.s132 | state.s17;
        // s138 = s38 & s43 has two readers: the s166 term right below and, further down, the s57
        // chain that XORs it in.
        state.s138 = state.s38 & state.s43;
        state.s166 = state.s138 & ~state.s54;
        state.s142 = state.s38 & state.s30;
        state.s142 = state.s30 ^ state.s142;
        state.s144 = state.s142 ^ state.s144;
        state.s142 = state.s38 & ~state.s91;
        state.s142 = state.s43 ^ state.s142;
        state.s19 = state.s142 ^ state.s19;
        // OR with s76 uses the incoming s76; s76 gets its own fold only after the s117 group, so
        // every s76 read in this part sees the pre-call value.
        state.s19 = state.s76 | state.s19;
        state.s146 = state.s38 & state.s146;
        state.s146 = state.s126 ^ state.s146;
        state.s142 = state.s133 & ~state.s38;
        state.s142 = state.s92 ^ state.s142;
        state.s142 = state.s142 & ~state.s132;
        state.s142 = state.s113 ^ state.s142;
        // s56 & ~x clears the lanes where s56 is 0, so in those lanes s142 equals s100; the result
        // then folds into s112.
        state.s142 = state.s56 & ~state.s142;
        state.s142 = state.s100 ^ state.s142;
        state.s112 = state.s142 ^ state.s112;
        state.s142 = state.s38 & state.s30;
        state.s142 = state.s142 & ~state.s54;
        state.s100 = state.s38 & ~state.s30;
        state.s100 = state.s43 ^ state.s100;
        state.s100 = state.s100 & ~state.s54;
        state.s100 = state.s104 ^ state.s100;
        state.s100 = state.s100 & ~state.s76;
        state.s100 = state.s3 ^ state.s100;
        // OR with s46 sets the lanes where s46 is 1; s46 is never written in this method, so here
        // and in the s27, s91 and s57 terms it acts only as an input mask.
        state.s100 = state.s46 | state.s100;
        state.s3 = state.s38 & state.s126;
        state.s17 = state.s3 ^ state.s17;
        state.s17 = state.s56 & state.s17;
        state.s3 = state.s38 & ~state.s164;
        state.s3 = state.s139 ^ state.s3;
        state.s104 = state.s54 | state.s3;
        state.s142 = state.s3 ^ state.s142;
        // ORing in s38 before the XOR with s87 means that lanes where s38 is 1 come out as the
        // complement of s87.
        state.s150 = state.s150 | state.s38;
        state.s150 = state.s87 ^ state.s150;
        state.s150 = state.s150 & ~state.s132;
        state.s150 = state.s88 ^ state.s150;
        // s88 is reused as s139 ^ (s38 & s164) after s150 has consumed its earlier value; the new
        // value is then folded into s27.
        state.s88 = state.s38 & state.s164;
        state.s88 = state.s139 ^ state.s88;
        state.s27 = state.s88 ^ state.s27;
        state.s27 = state.s76 | state.s27;
        state.s27 = state.s144 ^ state.s27;
        state.s27 = state.s27 | state.s46;
        state.s144 = state.s38 & state.s157;
        state.s144 = state.s139 ^ state.s144;
        state.s65 = state.s38 & state.s65;
        state.s65 = state.s70 ^ state.s65;
        state.s143 = state.s65 ^ state.s143;
        // s65 is reused after feeding s143; the new s65 = s157 ^ (s38 & ~s139) feeds s148, s166
        // and the s91 chain.
        state.s65 = state.s38 & ~state.s139;
        state.s65 = state.s157 ^ state.s65;
        state.s148 = state.s65 ^ state.s148;
        state.s166 = state.s65 ^ state.s166;
        state.s166 = state.s166 & ~state.s76;
        state.s57 = state.s57 | state.s38;
        state.s57 = state.s70 ^ state.s57;
        state.s57 = state.s132 | state.s57;
        state.s57 = state.s90 ^ state.s57;
        state.s57 = state.s56 & state.s57;
        state.s57 = state.s143 ^ state.s57;
        state.s51 = state.s57 ^ state.s51;
        // s57 is rebuilt from s91 here, and s91 is then rebuilt from that s57 using s54; the two
        // steps depend on each other, so their order cannot be changed.
        state.s57 = state.s38 & state.s30;
        state.s57 = state.s91 ^ state.s57;
        state.s91 = state.s54 & ~state.s57;
        state.s91 = state.s65 ^ state.s91;
        state.s91 = state.s91 & ~state.s76;
        state.s91 = state.s142 ^ state.s91;
        state.s91 = state.s46 | state.s91;
        state.s57 = state.s54 | state.s57;
        state.s57 = state.s138 ^ state.s57;
        state.s57 = state.s76 | state.s57;
        state.s57 = state.s148 ^ state.s57;
        state.s57 = state.s57 & ~state.s46;
        state.s148 = state.s38 & ~state.s66;
        state.s148 = state.s54 | state.s148;
        state.s148 = state.s144 ^ state.s148;
        // Gathers the s148 and s19 branches and folds them through s100 into s9; s9 is then paired
        // with s134 to build the s100, s19, s148, s138 and s142 words.
        state.s19 = state.s148 ^ state.s19;
        state.s100 = state.s19 ^ state.s100;
        state.s9 = state.s100 ^ state.s9;
        state.s100 = state.s9 ^ state.s134;
        state.s19 = state.s100 & ~state.s63;
        // s148 and s138 receive the same value, s134 & ~s9; they are kept apart because each is
        // later combined with different terms.
        state.s148 = state.s134 & ~state.s9;
        state.s144 = state.s148 & state.s63;
        state.s138 = state.s134 & ~state.s9;
        // (s134 & s9) ^ s9 reduces to s9 & ~s134 per bit: s9=1, s134=1 gives 0; s9=1, s134=0 gives
        // 1.
        state.s142 = state.s134 & state.s9;
        state.s142 = state.s9 ^ state.s142;
        state.s19 = state.s142 ^ state.s19;
        state.s19 = state.s89 & ~state.s19;
        state.s133 = state.s38 & ~state.s133;
        state.s133 = state.s126 ^ state.s133;
        state.s133 = state.s132 | state.s133;
        state.s133 = state.s146 ^ state.s133;
        state.s133 = state.s56 & ~state.s133;
        state.s133 = state.s150 ^ state.s133;
        // s55 is folded here and used as a selector with the s31/s63/s39 words built at the start
        // of the method; none of those words is overwritten in between, and that must stay true.
        state.s55 = state.s133 ^ state.s55;
        state.s140 = state.s140 & state.s55;
        state.s140 = state.s153 ^ state.s140;
        state.s140 = state.s47 & ~state.s140;
        state.s179 = state.s55 | state.s179;
        state.s179 = state.s153 ^ state.s179;
        state.s85 = state.s179 ^ state.s85;
        state.s58 = state.s58 & ~state.s55;
        state.s58 = state.s147 ^ state.s58;
        state.s58 = state.s47 & state.s58;
        // s179 is reused here; its previous value was already consumed by the s85 fold just above.
        state.s179 = state.s180 & state.s55;
        state.s179 = state.s160 ^ state.s179;
        state.s140 = state.s179 ^ state.s140;
        state.s140 = state.s89 & ~state.s140;
        state.s140 = state.s85 ^ state.s140;
        // Folds the s140 result into s86, which later masks the s24-based terms built after the
        // s76 group.
        state.s86 = state.s140 ^ state.s86;
        state.s140 = state.s55 & state.s147;
        state.s140 = state.s63 ^ state.s140;
        state.s187 = state.s55 & ~state.s187;
        state.s187 = state.s8 ^ state.s187;
        state.s187 = state.s47 & ~state.s187;
        // s184 still holds s31 & ~s63 from the start of the method when it is masked with s55
        // here.
        state.s184 = state.s184 & state.s55;
        state.s184 = state.s182 ^ state.s184;
        state.s184 = state.s47 & ~state.s184;
        state.s184 = state.s140 ^ state.s184;
        state.s140 = state.s183 & state.s55;
        state.s140 = state.s185 ^ state.s140;
        state.s140 = state.s47 & state.s140;
        state.s185 = state.s55 | state.s63;
        state.s185 = state.s95 ^ state.s185;
        state.s182 = state.s55 & ~state.s95;
        state.s182 = state.s155 ^ state.s182;
        state.s182 = state.s47 & state.s182;
        state.s182 = state.s185 ^ state.s182;
        state.s186 = state.s186 & ~state.s55;
        state.s186 = state.s147 ^ state.s186;
        state.s180 = state.s55 & ~state.s180;
        state.s180 = state.s63 ^ state.s180;
        state.s187 = state.s180 ^ state.s187;
        state.s187 = state.s89 & ~state.s187;
        state.s187 = state.s182 ^ state.s187;
        // s187 is finished by an XOR with the incoming s56 and is next read when it is paired with
        // s22.
        state.s187 = state.s187 ^ state.s56;
        state.s178 = state.s55 & ~state.s178;
        state.s178 = state.s95 ^ state.s178;
        state.s58 = state.s178 ^ state.s58;
        // s18 still holds s39 & s81 from the start, when s81 was s31 & s63.
        state.s18 = state.s18 & state.s55;
        state.s18 = state.s48 ^ state.s18;
        state.s140 = state.s18 ^ state.s140;
        state.s140 = state.s89 & ~state.s140;
        state.s140 = state.s184 ^ state.s140;
        state.s10 = state.s140 ^ state.s10;
        state.s183 = state.s183 & state.s55;
        state.s183 = state.s181 ^ state.s183;
        state.s183 = state.s47 & ~state.s183;
        state.s183 = state.s186 ^ state.s183;
        // Unlike the neighbouring s89 terms, this one uses s89 & x rather than s89 & ~x, keeping
        // the s183 lanes where s89 is 1.
        state.s183 = state.s89 & state.s183;
        state.s183 = state.s58 ^ state.s183;
        // s124 is updated only here; every earlier OR or mask with s124 saw the incoming value,
        // and the later s74, s148, s64, s68 and s174 steps see this folded value.
        state.s124 = state.s183 ^ state.s124;
        state.s96 = state.s38 & ~state.s96;
        state.s96 = state.s68 ^ state.s96;
        state.s96 = state.s96 & ~state.s132;
        state.s68 = state.s38 & ~state.s30;
        state.s68 = state.s139 ^ state.s68;
        state.s68 = state.s68 & state.s54;
        state.s68 = state.s131 ^ state.s68;
        state.s131 = state.s38 & ~state.s164;
        state.s131 = state.s125 ^ state.s131;
        state.s104 = state.s131 ^ state.s104;
        state.s166 = state.s104 ^ state.s166;
        state.s57 = state.s166 ^ state.s57;
        // s129 is folded here after its pre-call value masked s0 at the start; the reads of s129
        // in the s117 group see this new value.
        state.s129 = state.s57 ^ state.s129;
        state.s125 = state.s38 & state.s125;
        state.s125 = state.s30 ^ state.s125;
        state.s125 = state.s54 | state.s125;
        state.s125 = state.s3 ^ state.s125;
        state.s125 = state.s125 & ~state.s76;
        state.s125 = state.s68 ^ state.s125;
        state.s91 = state.s125 ^ state.s91;
        state.s121 = state.s91 ^ state.s121;
        state.s91 = state.s121 | state.s33;
        state.s125 = state.s154 & ~state.s121;
        // s127 ^ (s38 & ~s66) reads the incoming s66 and s127; s127 is rebuilt a few steps later
        // from s31 and s61.
        state.s66 = state.s38 & ~state.s66;
        state.s66 = state.s127 ^ state.s66;
        state.s128 = state.s66 ^ state.s128;
        state.s128 = state.s76 | state.s128;
        state.s128 = state.s111 ^ state.s128;
        state.s27 = state.s128 ^ state.s27;
        // s61 is folded here and, combined with s7, s31, s37 and s15, produces the run of words
        // that follows; many of them are read again in the s29 and s23 groups.
        state.s61 = state.s27 ^ state.s61;
        state.s27 = state.s61 & ~state.s7;
        state.s128 = state.s61 & state.s7;
        state.s128 = state.s37 ^ state.s128;
        state.s111 = state.s61 & state.s137;
        state.s66 = state.s61 & state.s7;
        state.s66 = state.s141 ^ state.s66;
        // s127 = s31 & ~s61 is kept until the s23 group reads it in the s52 and s66 terms.
        state.s127 = state.s31 & ~state.s61;
        state.s68 = state.s61 & ~state.s15;
        state.s3 = state.s61 & state.s78;
        state.s3 = state.s137 ^ state.s3;
        state.s57 = state.s61 & ~state.s7;
        state.s57 = state.s137 ^ state.s57;
        state.s166 = state.s61 & ~state.s37;
        state.s166 = state.s141 ^ state.s166;
        state.s104 = state.s52 ^ state.s61;
        state.s131 = state.s61 | state.s31;
        // (s61 | s31) & ~s31 reduces to s61 & ~s31 per bit; this s139 is read later in the s23
        // group.
        state.s139 = state.s131 & ~state.s31;
        state.s183 = state.s15 | state.s131;
        state.s58 = state.s131 & ~state.s15;
        state.s186 = state.s61 & state.s31;
        // s31 & ~(s61 & s31) reduces to s31 & ~s61, so s181 here equals s127 as set a few steps
        // above.
        state.s181 = state.s31 & ~state.s186;
        state.s140 = state.s181 & ~state.s15;
        state.s184 = state.s15 | state.s181;
        state.s18 = state.s141 ^ state.s61;
        state.s48 = state.s61 & state.s7;
        state.s178 = state.s61 ^ state.s31;
        state.s95 = state.s61 & ~state.s137;
        state.s95 = state.s7 ^ state.s95;
        state.s52 = state.s61 & ~state.s52;
        state.s52 = state.s37 ^ state.s52;
        state.s182 = state.s61 & state.s78;
        state.s182 = state.s7 ^ state.s182;
        state.s180 = state.s61 & ~state.s31;
        state.s180 = state.s180 & ~state.s15;
        state.s147 = state.s61 & state.s165;
        state.s147 = state.s137 ^ state.s147;
        state.s185 = state.s61 & state.s7;
        state.s185 = state.s137 ^ state.s185;
        // s137 is reused after its s7 & s37 value was consumed by the s111, s3, s57, s95, s147 and
        // s185 terms above.
        state.s137 = state.s38 & ~state.s30;
        state.s137 = state.s113 ^ state.s137;
        state.s96 = state.s137 ^ state.s96;
        state.s17 = state.s96 ^ state.s17;
        // s29 is folded here and then selects, per lane, among the s61/s7 words built above; most
        // terms mask with ~s29 and then clear the lanes where s53 is set.
        state.s29 = state.s17 ^ state.s29;
        state.s17 = state.s29 & ~state.s7;
        state.s17 = state.s128 ^ state.s17;
        state.s182 = state.s182 & ~state.s29;
        state.s182 = state.s18 ^ state.s182;
        state.s18 = state.s111 & ~state.s29;
        state.s18 = state.s37 ^ state.s18;
        // s53 is never written in this method, so all the & ~s53 and | s53 steps use its incoming
        // value.
        state.s18 = state.s18 & ~state.s53;
        state.s147 = state.s147 & ~state.s29;
        state.s147 = state.s48 ^ state.s147;
        state.s141 = state.s141 | state.s29;
        state.s141 = state.s66 ^ state.s141;
        state.s141 = state.s141 & ~state.s53;
        state.s66 = state.s185 & ~state.s29;
        state.s66 = state.s78 ^ state.s66;
        state.s66 = state.s66 & ~state.s53;
        state.s78 = state.s165 & ~state.s29;
        state.s78 = state.s185 ^ state.s78;
        state.s78 = state.s78 & ~state.s53;
        state.s78 = state.s147 ^ state.s78;
        // s45 & ~x keeps the lanes where s45 is 1 and x is 0; this s78 is later combined with s166
        // and folded into s2.
        state.s78 = state.s45 & ~state.s78;
        state.s147 = state.s29 & ~state.s7;
        state.s147 = state.s165 ^ state.s147;
        state.s165 = state.s3 & ~state.s29;
        state.s165 = state.s52 ^ state.s165;
        state.s66 = state.s165 ^ state.s66;
        state.s66 = state.s45 & ~state.s66;
        state.s165 = state.s21 & ~state.s29;
        state.s52 = state.s29 | state.s104;
        state.s52 = state.s52 & ~state.s53;
        state.s166 = state.s166 | state.s29;
        state.s166 = state.s57 ^ state.s166;
        state.s166 = state.s53 | state.s166;
        state.s166 = state.s17 ^ state.s166;
        state.s78 = state.s166 ^ state.s78;
        state.s2 = state.s78 ^ state.s2;
        // s78 is reused after s2 has taken its earlier value; s27 still holds s61 & ~s7 from the
        // s61 group.
        state.s78 = state.s29 & state.s27;
        state.s78 = state.s78 & ~state.s53;
        state.s78 = state.s147 ^ state.s78;
        state.s78 = state.s45 & ~state.s78;
        state.s147 = state.s95 & ~state.s29;
        state.s147 = state.s128 ^ state.s147;
        state.s52 = state.s147 ^ state.s52;
        state.s66 = state.s52 ^ state.s66;
        state.s159 = state.s66 ^ state.s159;
        state.s111 = state.s29 & ~state.s111;
        state.s111 = state.s95 ^ state.s111;
        state.s18 = state.s111 ^ state.s18;
        state.s104 = state.s29 & ~state.s104;
        state.s104 = state.s128 ^ state.s104;
        state.s141 = state.s104 ^ state.s141;
        state.s141 = state.s45 & ~state.s141;
        state.s141 = state.s18 ^ state.s141;
        // Folds the s141 branch into s4; s4 is later paired with s50 and s26.
        state.s4 = state.s141 ^ state.s4;
        state.s27 = state.s29 & state.s27;
        state.s27 = state.s3 ^ state.s27;
        state.s27 = state.s53 | state.s27;
        state.s27 = state.s182 ^ state.s27;
        state.s78 = state.s27 ^ state.s78;
        // s22 is folded here; the next steps form the Boolean pairings of s187 and s22 that the
        // s14 group later selects among.
        state.s22 = state.s78 ^ state.s22;
        state.s78 = state.s187 | state.s22;
        state.s27 = state.s187 ^ state.s22;
        state.s182 = state.s187 & ~state.s22;
        // (s187 & ~s22) | s22 equals s187 | s22, the same value as s78; for example s187=1, s22=0
        // gives 1 in both.
        state.s3 = state.s182 | state.s22;
        state.s141 = state.s22 & ~state.s187;
        // s22 & ~(s22 & ~s187) equals s22 & s187, matching s104 on the next step.
        state.s18 = state.s22 & ~state.s141;
        state.s104 = state.s22 & state.s187;
        // Starts the s44 chain: s71 and s114 are folded from s0 as masked at the start and the
        // incoming s117, and the chain ends in s102 and s44.
        state.s71 = state.s0 ^ state.s71;
        state.s114 = state.s71 ^ state.s114;
        state.s114 = state.s117 & ~state.s114;
        state.s114 = state.s94 ^ state.s114;
        state.s102 = state.s114 ^ state.s102;
        state.s44 = state.s102 ^ state.s44;
        // s114 and s102 both end as s44 & ~s132 & ~s122; s114 is taken first because s102 is then
        // narrowed in place.
        state.s102 = state.s44 & ~state.s132;
        state.s114 = state.s102 & ~state.s122;
        state.s102 = state.s102 & ~state.s122;
        state.s94 = state.s132 | state.s44;
        // (s122 | s94) ^ s94 reduces to s122 & ~s94 per bit: s122=1, s94=0 gives 1; s122=1, s94=1
        // gives 0.
        state.s71 = state.s122 | state.s94;
        state.s71 = state.s94 ^ state.s71;
        state.s82 = state.s71 ^ state.s82;
        state.s82 = state.s36 | state.s82;
        state.s71 = state.s94 & ~state.s132;
        state.s71 = state.s122 | state.s71;
        state.s102 = state.s94 ^ state.s102;
        state.s102 = state.s56 & ~state.s102;
        state.s102 = state.s132 ^ state.s102;
        state.s162 = state.s102 ^ state.s162;
        state.s162 = state.s108 | state.s162;
        state.s102 = state.s132 & ~state.s44;
        state.s99 = state.s102 ^ state.s99;
        state.s99 = state.s56 & state.s99;
        state.s82 = state.s99 ^ state.s82;
        state.s82 = state.s82 & ~state.s108;
        state.s99 = state.s102 & ~state.s122;
        state.s99 = state.s99 & ~state.s56;
        state.s99 = state.s36 | state.s99;
        state.s102 = state.s102 & ~state.s122;
        state.s102 = state.s94 ^ state.s102;
        state.s101 = state.s102 ^ state.s101;
        state.s101 = state.s36 | state.s101;
        // s102 is reused as s44 ^ s132 after its previous value was folded into s101; s0 is reused
        // too, so the s0 value from the start is no longer available after this.
        state.s102 = state.s44 ^ state.s132;
        state.s0 = state.s122 | state.s102;
        state.s0 = state.s94 ^ state.s0;
        state.s128 = state.s56 & ~state.s0;
        state.s114 = state.s102 ^ state.s114;
        state.s114 = state.s56 | state.s114;
        state.s111 = state.s44 & state.s132;
        state.s72 = state.s111 ^ state.s72;
        state.s72 = state.s36 | state.s72;
        state.s95 = state.s111 & ~state.s122;
        state.s95 = state.s94 ^ state.s95;
        state.s95 = state.s36 | state.s95;
        // (s122 | s111) ^ s111 reduces to s122 & ~s111; the result folds into s163.
        state.s66 = state.s122 | state.s111;
        state.s66 = state.s111 ^ state.s66;
        state.s163 = state.s66 ^ state.s163;
        state.s163 = state.s36 | state.s163;
        state.s66 = state.s111 & state.s56;
        state.s52 = state.s122 | state.s111;
        state.s52 = state.s102 ^ state.s52;
        state.s66 = state.s52 ^ state.s66;
        state.s99 = state.s66 ^ state.s99;
        state.s66 = state.s132 & ~state.s111;
        state.s52 = state.s122 | state.s66;
        state.s52 = state.s56 & ~state.s52;
        state.s147 = state.s122 | state.s66;
        state.s147 = state.s94 ^ state.s147;
        state.s52 = state.s147 ^ state.s52;
        state.s95 = state.s52 ^ state.s95;
        state.s95 = state.s95 & ~state.s108;
        state.s71 = state.s66 ^ state.s71;
        state.s156 = state.s71 ^ state.s156;
        state.s72 = state.s156 ^ state.s72;
        state.s162 = state.s72 ^ state.s162;
        // s23 is folded here from the s162 chain; the rest of this group pairs s23 with the
        // s61/s31 words built earlier, masked by s15, s7 and s39.
        state.s23 = state.s162 ^ state.s23;
        // s162 is reused as s139 ^ s23 right after its previous value was folded into s23.
        state.s162 = state.s139 ^ state.s23;
        state.s72 = state.s15 | state.s162;
        state.s156 = state.s162 & state.s15;
        state.s156 = state.s162 ^ state.s156;
        state.s156 = state.s7 & ~state.s156;
        state.s162 = state.s23 & ~state.s186;
        state.s162 = state.s131 ^ state.s162;
        state.s68 = state.s162 ^ state.s68;
        state.s68 = state.s7 & ~state.s68;
        state.s66 = state.s23 & state.s178;
        state.s66 = state.s131 ^ state.s66;
        state.s66 = state.s15 | state.s66;
        state.s52 = state.s23 & ~state.s131;
        state.s52 = state.s127 ^ state.s52;
        state.s72 = state.s52 ^ state.s72;
        state.s72 = state.s7 & ~state.s72;
        state.s52 = state.s23 & state.s61;
        state.s66 = state.s52 ^ state.s66;
        state.s72 = state.s66 ^ state.s72;
        state.s72 = state.s39 & state.s72;
        state.s66 = state.s23 & ~state.s186;
        state.s66 = state.s127 ^ state.s66;
        state.s180 = state.s66 ^ state.s180;
        state.s68 = state.s180 ^ state.s68;
        state.s68 = state.s39 & state.s68;
        state.s180 = state.s23 & state.s61;
        state.s180 = state.s31 ^ state.s180;
        state.s140 = state.s180 ^ state.s140;
        state.s140 = state.s7 & state.s140;
        state.s180 = state.s23 & ~state.s131;
        state.s180 = state.s139 ^ state.s180;
        state.s140 = state.s180 ^ state.s140;
        state.s140 = state.s39 & ~state.s140;
        state.s178 = state.s23 & ~state.s178;
        state.s178 = state.s186 ^ state.s178;
        state.s58 = state.s178 ^ state.s58;
        state.s178 = state.s23 & state.s131;
        state.s178 = state.s181 ^ state.s178;
        state.s184 = state.s178 ^ state.s184;
        state.s184 = state.s7 & state.s184;
        state.s83 = state.s178 ^ state.s83;
        state.s81 = state.s83 ^ state.s81;
        state.s140 = state.s81 ^ state.s140;
        state.s140 = state.s140 ^ state.s122;
        state.s81 = state.s23 & state.s61;
        state.s81 = state.s61 ^ state.s81;
        state.s81 = state.s81 & state.s15;
        state.s81 = state.s7 & ~state.s81;
        state.s81 = state.s58 ^ state.s81;
        state.s58 = state.s23 & ~state.s131;
        state.s58 = state.s131 ^ state.s58;
        state.s183 = state.s58 ^ state.s183;
        state.s183 = state.s7 & state.s183;
        state.s183 = state.s39 & ~state.s183;
        state.s183 = state.s81 ^ state.s183;
        // s32 is folded here; s183, s81 and s58 each receive the same s32 & ~s159 value so that
        // later steps can modify them separately.
        state.s32 = state.s183 ^ state.s32;
        state.s183 = state.s32 & ~state.s159;
        state.s81 = state.s32 & ~state.s159;
        state.s58 = state.s32 & ~state.s159;
        // (s159 | s32) ^ s32 reduces to s159 & ~s32, while s83 keeps the plain s159 | s32.
        state.s131 = state.s159 | state.s32;
        state.s131 = state.s32 ^ state.s131;
        state.s83 = state.s159 | state.s32;
        state.s178 = state.s23 & ~state.s61;
        state.s178 = state.s139 ^ state.s178;
        state.s139 = state.s178 ^ state.s15;
        state.s184 = state.s139 ^ state.s184;
        state.s68 = state.s184 ^ state.s68;
        // s50 is folded here, and the following steps build the pairings of s4 and s50 used by the
        // s26 group.
        state.s50 = state.s68 ^ state.s50;
        state.s68 = state.s4 | state.s50;
        state.s184 = state.s50 & state.s4;
        state.s139 = state.s50 ^ state.s4;
        state.s181 = state.s4 & ~state.s50;
        // s4 & ~(s4 & ~s50) equals s4 & s50, the value already in s184; likewise s66 = s4 | (s50 &
        // ~s4) equals s68 = s4 | s50.
        state.s186 = state.s4 & ~state.s181;
        state.s180 = state.s50 & ~state.s4;
        state.s66 = state.s4 | state.s180;
        state.s178 = state.s15 | state.s178;
        state.s178 = state.s162 ^ state.s178;
        state.s156 = state.s178 ^ state.s156;
        state.s72 = state.s156 ^ state.s72;
        // s54 is folded only here, after every mask in the s38 group has read its incoming value.
        state.s54 = state.s72 ^ state.s54;
        state.s71 = state.s56 | state.s71;
        state.s71 = state.s0 ^ state.s71;
        state.s71 = state.s71 & ~state.s36;
        state.s111 = state.s56 | state.s111;
        state.s163 = state.s111 ^ state.s163;
        state.s163 = state.s108 | state.s163;
        state.s163 = state.s99 ^ state.s163;
        // s117 is folded here and becomes the main selector for the following steps, together with
        // s134, s11, s161 and s41; its incoming value was used earlier in the s19 and s114 chains.
        state.s117 = state.s163 ^ state.s117;
        state.s163 = state.s117 & ~state.s134;
        state.s99 = state.s163 & ~state.s11;
        state.s99 = state.s117 ^ state.s99;
        state.s111 = state.s161 | state.s99;
        state.s111 = state.s117 ^ state.s111;
        state.s111 = state.s41 | state.s111;
        state.s56 = state.s163 & ~state.s161;
        state.s0 = state.s163 & ~state.s161;
        state.s158 = state.s117 & ~state.s158;
        state.s158 = state.s1 ^ state.s158;
        // s1 first gets s129 & s158, using the newly folded s129, and later has s130 XORed in
        // before it feeds s74.
        state.s1 = state.s129 & state.s158;
        state.s72 = state.s117 | state.s67;
        state.s72 = state.s72 & ~state.s129;
        state.s72 = state.s158 ^ state.s72;
        state.s158 = state.s134 & ~state.s117;
        state.s156 = state.s158 & ~state.s11;
        state.s178 = state.s156 & ~state.s161;
        state.s156 = state.s161 | state.s156;
        state.s130 = state.s117 | state.s130;
        state.s130 = state.s64 ^ state.s130;
        state.s1 = state.s130 ^ state.s1;
        state.s130 = state.s134 | state.s117;
        state.s162 = state.s11 | state.s130;
        state.s127 = state.s161 | state.s130;
        state.s127 = state.s130 ^ state.s127;
        // s52 is computed twice as s130 & ~s11: the first copy is consumed by s0 right away, and
        // the second starts the s52 chain that ends in s158.
        state.s52 = state.s130 & ~state.s11;
        state.s52 = state.s134 ^ state.s52;
        state.s0 = state.s52 ^ state.s0;
        state.s0 = state.s41 | state.s0;
        state.s52 = state.s130 & ~state.s11;
        state.s147 = state.s130 & ~state.s11;
        state.s94 = state.s130 & ~state.s117;
        state.s166 = state.s11 | state.s94;
        state.s166 = state.s163 ^ state.s166;
        state.s17 = state.s130 & ~state.s11;
        state.s17 = state.s161 | state.s17;
        state.s168 = state.s117 & state.s168;
        state.s168 = state.s129 & ~state.s168;
        state.s57 = state.s134 & state.s117;
        state.s185 = state.s57 & ~state.s11;
        state.s185 = state.s117 ^ state.s185;
        // s48 takes s161 | s185 before s185 is narrowed with s161, so the two steps see different
        // versions of s185.
        state.s48 = state.s161 | state.s185;
        state.s185 = state.s185 & state.s161;
        state.s185 = state.s117 ^ state.s185;
        state.s185 = state.s41 | state.s185;
        state.s96 = state.s117 & ~state.s57;
        state.s137 = state.s11 | state.s96;
        state.s137 = state.s130 ^ state.s137;
        state.s156 = state.s137 ^ state.s156;
        state.s111 = state.s156 ^ state.s111;
        state.s147 = state.s96 ^ state.s147;
        state.s73 = state.s147 ^ state.s73;
        state.s73 = state.s73 & ~state.s41;
        state.s73 = state.s127 ^ state.s73;
        state.s73 = state.s112 & ~state.s73;
        state.s178 = state.s57 ^ state.s178;
        state.s127 = state.s57 & ~state.s11;
        state.s127 = state.s158 ^ state.s127;
        state.s158 = state.s11 | state.s117;
        state.s158 = state.s130 ^ state.s158;
        state.s158 = state.s161 & ~state.s158;
        state.s158 = state.s117 ^ state.s158;
        state.s158 = state.s158 & ~state.s41;
        // s6 & ~s117 keeps the incoming s6 lanes where s117 is 0; the result is read inside the
        // s119 term.
        state.s6 = state.s6 & ~state.s117;
        state.s74 = state.s117 & state.s74;
        state.s74 = state.s98 ^ state.s74;
        state.s74 = state.s129 & state.s74;
        state.s74 = state.s176 ^ state.s74;
        state.s74 = state.s161 | state.s74;
        state.s74 = state.s1 ^ state.s74;
        // s42 is folded again here; the s74 and s1 terms below read this new value, unlike the
        // earlier s42-based steps.
        state.s42 = state.s74 ^ state.s42;
        // s42 & ~s186 uses s186 = s4 & s50 from the s50 pairings.
        state.s74 = state.s42 & ~state.s186;
        state.s74 = state.s50 ^ state.s74;
        state.s74 = state.s124 | state.s74;
        state.s1 = state.s42 & ~state.s180;
        state.s176 = state.s134 ^ state.s117;
        state.s98 = state.s176 & ~state.s11;
        state.s98 = state.s57 ^ state.s98;
        state.s48 = state.s98 ^ state.s48;
        state.s185 = state.s48 ^ state.s185;
        state.s162 = state.s176 ^ state.s162;
        state.s17 = state.s162 ^ state.s17;
        state.s0 = state.s17 ^ state.s0;
        state.s73 = state.s0 ^ state.s73;
        // s14 is folded here and combined with the s187/s22 pairings; each pair of steps computes
        // (s14 & a) ^ b, which gives b where s14 is 0 and a ^ b where s14 is 1.
        state.s14 = state.s73 ^ state.s14;
        state.s73 = state.s14 & state.s187;
        state.s73 = state.s187 ^ state.s73;
        state.s0 = state.s78 ^ state.s14;
        state.s17 = state.s14 & state.s187;
        state.s17 = state.s22 ^ state.s17;
        state.s162 = state.s14 & state.s141;
        state.s48 = state.s14 & ~state.s187;
        state.s48 = state.s187 ^ state.s48;
        state.s98 = state.s14 & state.s22;
        state.s98 = state.s141 ^ state.s98;
        state.s57 = state.s14 & state.s182;
        state.s57 = state.s3 ^ state.s57;
        state.s3 = state.s14 & state.s3;
        state.s3 = state.s104 ^ state.s3;
        state.s130 = state.s14 & ~state.s27;
        state.s130 = state.s141 ^ state.s130;
        state.s147 = state.s14 & ~state.s187;
        state.s147 = state.s22 ^ state.s147;
        state.s96 = state.s14 & ~state.s187;
        state.s96 = state.s182 ^ state.s96;
        state.s156 = state.s14 & state.s27;
        state.s156 = state.s27 ^ state.s156;
        state.s137 = state.s14 & ~state.s78;
        state.s137 = state.s104 ^ state.s137;
        state.s104 = state.s14 & state.s187;
        state.s104 = state.s182 ^ state.s104;
        // s182 is reused here; its s187 & ~s22 value was already read by the s96 and s104 steps
        // just above.
        state.s182 = state.s176 & ~state.s11;
        state.s182 = state.s163 ^ state.s182;
        state.s56 = state.s182 ^ state.s56;
        state.s56 = state.s56 & ~state.s41;
        state.s56 = state.s112 & ~state.s56;
        state.s182 = state.s161 | state.s176;
        state.s182 = state.s99 ^ state.s182;
        state.s182 = state.s182 & ~state.s41;
        state.s182 = state.s178 ^ state.s182;
        state.s182 = state.s112 & state.s182;
        state.s182 = state.s111 ^ state.s182;
        state.s105 = state.s182 ^ state.s105;
        state.s52 = state.s176 ^ state.s52;
        state.s52 = state.s161 | state.s52;
        state.s52 = state.s166 ^ state.s52;
        state.s158 = state.s52 ^ state.s158;
        state.s56 = state.s158 ^ state.s56;
        // s36 is folded only here; all the OR-with-s36 and & ~s36 steps in the s44 chain read its
        // incoming value.
        state.s36 = state.s56 ^ state.s36;
        state.s172 = state.s172 & ~state.s117;
        state.s93 = state.s117 & state.s93;
        state.s93 = state.s129 & state.s93;
        state.s119 = state.s117 & ~state.s119;
        state.s119 = state.s177 ^ state.s119;
        state.s119 = state.s129 & state.s119;
        state.s119 = state.s6 ^ state.s119;
        state.s119 = state.s161 | state.s119;
        state.s173 = state.s117 & state.s173;
        state.s173 = state.s97 ^ state.s173;
        state.s173 = state.s129 & state.s173;
        state.s173 = state.s172 ^ state.s173;
        state.s173 = state.s161 | state.s173;
        state.s173 = state.s72 ^ state.s173;
        // s38 gets its second fold here, after every s38-selected step above used the value from
        // the first fold.
        state.s38 = state.s173 ^ state.s38;
        state.s173 = state.s161 | state.s117;
        state.s173 = state.s127 ^ state.s173;
        state.s173 = state.s41 | state.s173;
        state.s174 = state.s117 & ~state.s174;
        state.s174 = state.s60 ^ state.s174;
        state.s60 = state.s11 | state.s117;
        state.s60 = state.s161 | state.s60;
        state.s60 = state.s94 ^ state.s60;
        state.s173 = state.s60 ^ state.s173;
        state.s173 = state.s112 & ~state.s173;
        state.s173 = state.s185 ^ state.s173;
        // s76 is folded here; s32 and s159 already hold their folded values, and the steps below
        // form the s76/s32/s159 pairings later masked by s24 and s86.
        state.s76 = state.s173 ^ state.s76;
        state.s173 = state.s32 | state.s76;
        // s185 and the next s173 both compute s159 | s32 | s76, and the XOR with s76 then leaves
        // s173 as (s159 | s32) & ~s76: s76=0, s32=1 gives 1, and s76=1 gives 0.
        state.s185 = state.s159 | state.s173;
        state.s173 = state.s159 | state.s173;
        state.s173 = state.s76 ^ state.s173;
        state.s60 = state.s76 ^ state.s32;
        state.s94 = state.s159 | state.s60;
        state.s127 = state.s60 & ~state.s159;
        state.s72 = state.s60 ^ state.s159;
        // s32 & ~(s32 & ~s76) reduces to s32 & s76, so s97 starts as s32 & s76 before the OR with
        // s159.
        state.s172 = state.s32 & ~state.s76;
        state.s97 = state.s32 & ~state.s172;
        state.s97 = state.s159 | state.s97;
        state.s97 = state.s172 ^ state.s97;
        state.s183 = state.s172 ^ state.s183;
        state.s127 = state.s172 ^ state.s127;
        state.s6 = state.s76 & state.s32;
        state.s6 = state.s6 ^ state.s159;
        state.s177 = state.s76 & ~state.s32;
        state.s56 = state.s32 | state.s177;
        state.s94 = state.s56 ^ state.s94;
        state.s56 = state.s56 & ~state.s159;
        state.s56 = state.s76 ^ state.s56;
        state.s158 = state.s159 | state.s177;
        state.s158 = state.s60 ^ state.s158;
        state.s60 = state.s177 & ~state.s159;
        state.s58 = state.s177 ^ state.s58;
        // Builds s171 from s154 and s174, merges it into s119 and folds the result into s24.
        state.s171 = state.s117 & ~state.s171;
        state.s171 = state.s154 ^ state.s171;
        state.s171 = state.s129 & ~state.s171;
        state.s171 = state.s174 ^ state.s171;
        state.s119 = state.s171 ^ state.s119;
        // s24 is folded here; its incoming value was read at the very start of the method in the
        // s145 step.
        state.s24 = state.s119 ^ state.s24;
        state.s173 = state.s173 & ~state.s24;
        state.s173 = state.s72 ^ state.s173;
        state.s119 = state.s131 & state.s24;
        state.s119 = state.s83 ^ state.s119;
        state.s119 = state.s86 & ~state.s119;
        state.s56 = state.s24 | state.s56;
        state.s81 = state.s24 & ~state.s81;
        state.s81 = state.s94 ^ state.s81;
        state.s131 = state.s131 & state.s24;
        state.s131 = state.s185 ^ state.s131;
        state.s119 = state.s131 ^ state.s119;
        state.s131 = state.s172 & ~state.s24;
        state.s131 = state.s172 ^ state.s131;
        state.s131 = state.s86 & ~state.s131;
        state.s131 = state.s81 ^ state.s131;
        state.s158 = state.s24 & ~state.s158;
        state.s158 = state.s72 ^ state.s158;
        state.s83 = state.s24 & ~state.s83;
        state.s83 = state.s127 ^ state.s83;
        state.s83 = state.s86 & ~state.s83;
        state.s83 = state.s56 ^ state.s83;
        state.s172 = state.s24 & ~state.s172;
        state.s172 = state.s76 ^ state.s172;
        state.s172 = state.s86 & ~state.s172;
        state.s172 = state.s173 ^ state.s172;
        // s97 is XOR-folded with s24 in place rather than masked, so the lanes where s24 is 1 are
        // inverted.
        state.s97 = state.s97 ^ state.s24;
        state.s173 = state.s24 & ~state.s6;
        state.s173 = state.s76 ^ state.s173;
        state.s173 = state.s173 & state.s86;
        state.s173 = state.s97 ^ state.s173;
        state.s6 = state.s24 | state.s6;
        state.s6 = state.s72 ^ state.s6;
        state.s6 = state.s86 & ~state.s6;
        state.s72 = state.s32 | state.s24;
        state.s58 = state.s58 & state.s24;
        state.s58 = state.s183 ^ state.s58;
        state.s58 = state.s86 & ~state.s58;
        state.s58 = state.s158 ^ state.s58;
        state.s158 = state.s24 & ~state.s32;
        state.s60 = state.s60 & state.s24;
        state.s60 = state.s32 ^ state.s60;
        state.s6 = state.s60 ^ state.s6;
        state.s60 = state.s24 & ~state.s32;
        state.s175 = state.s117 & state.s175;
        state.s175 = state.s136 ^ state.s175;
        state.s93 = state.s175 ^ state.s93;
        state.s93 = state.s93 & ~state.s161;
        state.s64 = state.s117 & ~state.s64;
        state.s64 = state.s167 ^ state.s64;
        state.s168 = state.s64 ^ state.s168;
        state.s93 = state.s168 ^ state.s93;
        state.s93 = state.s93 ^ state.s44;
        // s122 is rewritten only after every read of its incoming value; the new value folds
        // through s114, s71 and s95 into s115.
        state.s122 = state.s44 & ~state.s122;
        state.s122 = state.s102 ^ state.s122;
        state.s114 = state.s122 ^ state.s114;
        state.s71 = state.s114 ^ state.s71;
        state.s95 = state.s71 ^ state.s95;
        state.s115 = state.s95 ^ state.s115;
        // s115 is paired with s9, s134 and s63 below, with s95, s114, s100 and s71 reused as
        // scratch for those pairings.
        state.s95 = state.s9 & ~state.s115;
        state.s71 = state.s134 & state.s95;
        state.s114 = state.s115 & state.s9;
        state.s102 = state.s134 & state.s114;
        state.s102 = state.s95 ^ state.s102;
        state.s102 = state.s63 | state.s102;
        // s134 & ~(s9 | s115) keeps the s134 lanes where both s9 and s115 are 0.
        state.s95 = state.s9 | state.s115;
        state.s95 = state.s134 & ~state.s95;
        state.s95 = state.s95 & state.s63;
        state.s95 = state.s100 ^ state.s95;
        state.s100 = state.s115 & ~state.s9;
        state.s44 = state.s134 & state.s100;
        state.s44 = state.s100 ^ state.s44;
        state.s44 = state.s44 & state.s63;
        state.s71 = state.s100 ^ state.s71;
        state.s168 = state.s63 | state.s71;
        state.s71 = state.s71 & state.s63;
        state.s100 = state.s9 | state.s100;
        state.s64 = state.s134 & state.s100;
        state.s64 = state.s114 ^ state.s64;
        state.s71 = state.s64 ^ state.s71;
        state.s100 = state.s100 ^ state.s134;
        state.s100 = state.s63 & state.s100;
        state.s100 = state.s142 ^ state.s100;
        state.s100 = state.s89 & ~state.s100;
        state.s142 = state.s115 & ~state.s63;
        state.s142 = state.s148 ^ state.s142;
        state.s142 = state.s89 & ~state.s142;
        state.s142 = state.s71 ^ state.s142;
        state.s142 = state.s142 & ~state.s112;
        // s71 is reused as s115 ^ s9 after the s142 chain has consumed its previous value.
        state.s71 = state.s115 ^ state.s9;
        state.s144 = state.s71 ^ state.s144;
        state.s144 = state.s89 & state.s144;
        state.s144 = state.s95 ^ state.s144;
        state.s95 = state.s134 & ~state.s71;
        state.s95 = state.s9 ^ state.s95;
        // s148 and s95 both receive s63 | s95; s148 keeps that value for its own chain, while s95
        // goes on to be XORed with s64.
        state.s148 = state.s63 | state.s95;
        state.s95 = state.s63 | state.s95;
        state.s64 = state.s134 & ~state.s71;
        state.s64 = state.s115 ^ state.s64;
        state.s95 = state.s64 ^ state.s95;
        state.s95 = state.s89 & ~state.s95;
        state.s95 = state.s168 ^ state.s95;
        state.s95 = state.s95 & ~state.s112;
        state.s168 = state.s134 & ~state.s71;
        state.s168 = state.s63 | state.s168;
        state.s114 = state.s134 & ~state.s115;
        state.s114 = state.s71 ^ state.s114;
        state.s114 = state.s114 ^ state.s63;
        state.s138 = state.s115 ^ state.s138;
        state.s102 = state.s138 ^ state.s102;
        state.s19 = state.s102 ^ state.s19;
        state.s95 = state.s19 ^ state.s95;
        // s30 is folded here and immediately masks s17, which still holds (s14 & s187) ^ s22 from
        // the s14 group.
        state.s30 = state.s95 ^ state.s30;
        state.s17 = state.s17 & ~state.s30;
        state.s95 = state.s89 & state.s138;
        state.s95 = state.s114 ^ state.s95;
        state.s142 = state.s95 ^ state.s142;
        // s40 is folded here; the steps below form the pairings of s40, s24 and s32, reusing many
        // scratch words.
        state.s40 = state.s142 ^ state.s40;
        state.s142 = state.s40 ^ state.s24;
        state.s95 = state.s32 | state.s40;
        state.s95 = state.s142 ^ state.s95;
        state.s114 = state.s40 & ~state.s24;
        state.s19 = state.s114 & ~state.s32;
        state.s102 = state.s114 & ~state.s32;
        // s24 | (s40 & ~s24) equals s24 | s40, so s167 here covers the same lanes as s97 set a few
        // steps below.
        state.s167 = state.s24 | state.s114;
        state.s175 = state.s167 & ~state.s32;
        state.s136 = state.s167 & ~state.s32;
        state.s136 = state.s24 ^ state.s136;
        state.s60 = state.s114 ^ state.s60;
        state.s183 = state.s114 & ~state.s32;
        state.s183 = state.s24 ^ state.s183;
        state.s97 = state.s40 | state.s24;
        state.s72 = state.s97 ^ state.s72;
        state.s97 = state.s40 & ~state.s32;
        // s56 = s24 & ~s40, so the next step gives s127 = s24 & ~s56, which reduces to s24 & s40.
        state.s56 = state.s24 & ~state.s40;
        state.s102 = state.s56 ^ state.s102;
        state.s127 = state.s24 & ~state.s56;
        state.s175 = state.s127 ^ state.s175;
        state.s81 = state.s32 | state.s127;
        state.s81 = state.s56 ^ state.s81;
        state.s185 = state.s56 & ~state.s32;
        state.s185 = state.s167 ^ state.s185;
        state.s167 = state.s56 ^ state.s32;
        state.s94 = state.s40 & ~state.s32;
        state.s94 = state.s40 ^ state.s94;
        state.s171 = state.s40 & state.s24;
        state.s171 = state.s171 & ~state.s32;
        state.s171 = state.s127 ^ state.s171;
        state.s148 = state.s138 ^ state.s148;
        state.s148 = state.s89 & state.s148;
        state.s168 = state.s138 ^ state.s168;
        state.s148 = state.s168 ^ state.s148;
        state.s148 = state.s148 | state.s112;
        state.s148 = state.s144 ^ state.s148;
        // Folds the s148 result into s12, then reuses s148 for the s115/s134 pairing that leads
        // into s26.
        state.s12 = state.s148 ^ state.s12;
        state.s148 = state.s134 & state.s115;
        state.s148 = state.s71 ^ state.s148;
        state.s71 = state.s63 & state.s148;
        state.s71 = state.s138 ^ state.s71;
        state.s100 = state.s71 ^ state.s100;
        state.s148 = state.s63 & ~state.s148;
        state.s148 = state.s64 ^ state.s148;
        state.s148 = state.s89 & state.s148;
        state.s148 = state.s44 ^ state.s148;
        state.s148 = state.s112 | state.s148;
        state.s148 = state.s100 ^ state.s148;
        // s26 is folded here and paired with s4, s42, s50, s180, s181 and s186 for the closing
        // steps, which end by folding into s1 and then into s74.
        state.s26 = state.s148 ^ state.s26;
        state.s148 = state.s26 & state.s4;
        state.s148 = state.s4 ^ state.s148;
        state.s148 = state.s42 & ~state.s148;
        state.s100 = state.s26 & state.s180;
        state.s100 = state.s4 ^ state.s100;
        // s44 and s100 receive the same value, s42 & ~s100; the order matters because s44 must
        // read s100 before s100 is overwritten.
        state.s44 = state.s42 & ~state.s100;
        state.s100 = state.s42 & ~state.s100;
        state.s64 = state.s4 ^ state.s26;
        state.s64 = state.s42 & ~state.s64;
        state.s71 = state.s26 & state.s139;
        state.s71 = state.s139 ^ state.s71;
        state.s138 = state.s42 & ~state.s26;
        state.s144 = state.s26 & state.s4;
        state.s144 = state.s186 ^ state.s144;
        state.s144 = state.s42 & ~state.s144;
        state.s168 = state.s26 & ~state.s180;
        state.s168 = state.s181 ^ state.s168;
        state.s138 = state.s168 ^ state.s138;
        state.s148 = state.s168 ^ state.s148;
        state.s148 = state.s148 & ~state.s124;
        state.s168 = state.s26 & ~state.s4;
        state.s168 = state.s181 ^ state.s168;
        state.s168 = state.s42 & state.s168;
        state.s127 = state.s26 & state.s181;
        state.s127 = state.s181 ^ state.s127;
        state.s174 = state.s26 & ~state.s181;
        state.s174 = state.s50 ^ state.s174;
        state.s64 = state.s174 ^ state.s64;
        state.s64 = state.s64 & ~state.s124;
        // s68 still holds s4 | s50, so this keeps the s26 lanes where both s4 and s50 are 0.
        state.s68 = state.s26 & ~state.s68;
        state.s68 = state.s68 & ~state.s42;
        state.s68 = state.s124 | state.s68;
        state.s68 = state.s138 ^ state.s68;
        state.s138 = state.s26 & state.s50;
        state.s138 = state.s186 ^ state.s138;
        state.s138 = state.s42 & ~state.s138;
        state.s174 = state.s26 & state.s4;
        state.s174 = state.s42 & ~state.s174;
        state.s174 = state.s71 ^ state.s174;
        state.s174 = state.s174 & ~state.s124;
        state.s177 = state.s26 & ~state.s181;
        state.s177 = state.s4 ^ state.s177;
        state.s1 = state.s177 ^ state.s1;
        // The last step folds s1 into s74, which still holds s124 | (s50 ^ (s42 & ~s186)); s74 is
        // the last word this method changes.
        state.s74 = state.s1 ^ state.s74;
    }
}
