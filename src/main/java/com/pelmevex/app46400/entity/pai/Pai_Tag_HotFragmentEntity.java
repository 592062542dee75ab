package com.pelmevex.app46400.entity.pai;

/**
 * 话题页的最热：每条和周/月热门一样（封面、作者、赞）
 */
public class Pai_Tag_HotFragmentEntity extends Pai_WeekorMonthHotEntity {
}
