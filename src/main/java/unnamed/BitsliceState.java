package unnamed;

/**
 * The words that the bitsliced circuit steps read and rewrite, shared between the steps.
 */
final class BitsliceState {

	long slice0, slice1, slice2, slice3, slice4, slice5, slice6, slice7;
	long slice8, slice9, slice10, slice11, slice12, slice13, slice14, slice15;
	long slice16, slice17, slice18, slice19, slice20, slice21, slice22, slice23;
	long slice24, slice25, slice26, slice27, slice28, slice29, slice30, slice31;
	long slice32, slice33, slice34, slice35, slice36, slice37, slice38, slice39;
	long slice40, slice41, slice42, slice43, slice44, slice45, slice46, slice47;
	long slice48, slice49, slice50, slice51, slice52, slice53, slice54, slice55;
	long slice56, slice57, slice58, slice59, slice60, slice61, slice62, slice63;
	long slice64, slice65, slice66, slice67, slice68, slice69, slice70, slice71;
	long slice72, slice73, slice74, slice75, slice76, slice77, slice78, slice79;
	long slice80, slice81, slice82, slice83, slice84, slice85, slice86, slice87;
	long slice88, slice89, slice90, slice91, slice92, slice93, slice94, slice95;
	long slice96, slice97, slice98, slice99, slice100, slice101, slice102, slice103;
	long slice104, slice105, slice106, slice107, slice108, slice109, slice110, slice111;
	long slice112, slice113, slice114, slice115, slice116, slice117, slice118, slice119;
	long slice120, slice121, slice122, slice123, slice124, slice125, slice126, slice127;
	long slice128, slice129, slice130, slice131, slice132, slice133, slice134, slice135;
	long slice136, slice137, slice138, slice139, slice140, slice141, slice142, slice143;
	long slice144, slice145, slice146, slice147, slice148, slice149, slice150, slice151;
	long slice152, slice153;

	long s0, s1, s2, s3, s4, s5, s6, s7;
	long s8, s9, s10, s11, s12, s13, s14, s15;
	long s16, s17, s18, s19, s20, s21, s22, s23;
	long s24, s25, s26, s27, s28, s29, s30, s31;
	long s32, s33, s34, s35, s36, s37, s38, s39;
	long s40, s41, s42, s43, s44, s45, s46, s47;
	long s48, s49, s50, s51, s52, s53, s54, s55;
	long s56, s57, s58, s59, s60, s61, s62, s63;
	long s64, s65, s66, s67, s68, s69, s70, s71;
	long s72, s73, s74, s75, s76, s77, s78, s79;
	long s80, s81, s82, s83, s84, s85, s86, s87;
	long s88, s89, s90, s91, s92, s93, s94, s95;
	long s96, s97, s98, s99, s100, s101, s102, s103;
	long s104, s105, s106, s107, s108, s109, s110, s111;
	long s112, s113, s114, s115, s116, s117, s118, s119;
	long s120, s121, s122, s123, s124, s125, s126, s127;
	long s128, s129, s130, s131, s132, s133, s134, s135;
	long s136, s137, s138, s139, s140, s141, s142, s143;
	long s144, s145, s146, s147, s148, s149, s150, s151;
	long s152, s153, s154, s155, s156, s157, s158, s159;
	long s160, s161, s162, s163, s164, s165, s166, s167;
	long s168, s169, s170, s171, s172, s173, s174, s175;
	long s176, s177, s178, s179, s180, s181, s182, s183;
	long s184, s185, s186, s187, s188;

	long wire0, wire1, wire2, wire3, wire4, wire5, wire6, wire7;
	long wire8, wire9, wire10, wire11, wire12, wire13, wire14, wire15;
	long wire16, wire17, wire18, wire19, wire20, wire21, wire22, wire23;
	long wire24, wire25, wire26, wire27, wire28, wire29, wire30, wire31;
	long wire32, wire33, wire34, wire35, wire36, wire37, wire38, wire39;
	long wire40, wire41, wire42, wire43, wire44, wire45, wire46, wire47;
	long wire48, wire49, wire50, wire51, wire52, wire53, wire54, wire55;
	long wire56, wire57, wire58, wire59, wire60, wire61, wire62, wire63;
	long wire64, wire65, wire66, wire67, wire68, wire69, wire70, wire71;
	long wire72, wire73, wire74, wire75, wire76, wire77, wire78, wire79;
	long wire80, wire81, wire82, wire83, wire84, wire85, wire86, wire87;
	long wire88, wire89, wire90, wire91, wire92, wire93, wire94, wire95;
	long wire96, wire97, wire98, wire99, wire100, wire101, wire102, wire103;
	long wire104, wire105, wire106, wire107, wire108, wire109, wire110, wire111;
	long wire112, wire113, wire114, wire115, wire116, wire117, wire118, wire119;
	long wire120, wire121, wire122, wire123, wire124, wire125, wire126, wire127;
	long wire128, wire129, wire130, wire131, wire132, wire133, wire134, wire135;
	long wire136, wire137, wire138, wire139, wire140, wire141, wire142, wire143;
	long wire144, wire145, wire146, wire147, wire148, wire149, wire150, wire151;
	long wire152, wire153, wire154, wire155, wire156, wire157, wire158, wire159;
	long wire160, wire161, wire162, wire163, wire164, wire165, wire166, wire167;
	long wire168, wire169, wire170, wire171, wire172, wire173, wire174, wire175;
	long wire176, wire177, wire178, wire179, wire180, wire181, wire182, wire183;
	long wire184, wire185, wire186, wire187;
}
