/*
 * Groups brand records into an A-to-Z index list for display. The sort methods reorder the list
 * given to the constructor in place and return that same list, which callers can then pass to
 * getBrandList. That method emits, for each letter that has matches, a header entry of type 0
 * followed by that letter's brands as type 1 entries. Within each letter the incoming list order
 * is kept.
 */
package com.lorvonix.store.utils;

import android.util.Log;

import com.lorvonix.store.baselib.enums.LetterEnum;
import com.lorvonix.store.baselib.utils.CharacterParser;
import com.lorvonix.store.networkapi.response.BrandListResponse;
import com.lorvonix.store.networkapi.response.BrandListResponseDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrandCandidateSorter {
    /**
     * Holds the caller's list itself, not a copy, so sorting here also reorders the caller's list.
     */
    List<BrandListResponse> brandListResponses = new ArrayList<BrandListResponse>();
    private CharacterParser characterParser;

    public BrandCandidateSorter(List<BrandListResponse> brandListResponses) {
        this.brandListResponses = brandListResponses;
    }

    /**
     * Sort List By English
     */
    public List<BrandListResponse> getSortedByEnglish() {
        Collections.sort(brandListResponses, BrandListResponse.nameEnglish);
        return brandListResponses;
    }

    /**
     * Sort List By Name
     */
    public List<BrandListResponse> getSortedByName() {
        Collections.sort(brandListResponses, BrandListResponse.nameChina);
        return brandListResponses;
    }

    /**
     * Sort List By All
     */
    public List<BrandListResponse> getSortedByAll() {
        // Collections.sort is stable, so the second pass by nameChina keeps the nameEnglish order
        // among brands that nameChina ranks equal; swapping the two calls changes which comparator
        // decides ties.
        Collections.sort(brandListResponses, BrandListResponse.nameEnglish);
        Collections.sort(brandListResponses, BrandListResponse.nameChina);
        return brandListResponses;
    }

    /**
     * Works on its argument rather than the field and scans the whole list once per letter, 26
     * passes in all. Example: input Audi, Benz, Acura yields header A, Audi, Acura, header B,
     * Benz. Null entries, and names whose initial matches no letter's name, are left out of the
     * result.
     */
    public List<BrandListResponseDto> getBrandList(List<BrandListResponse> brandListResponses) {
        List<BrandListResponseDto> brandListResponseDtos = new ArrayList<BrandListResponseDto>();
        characterParser = CharacterParser.getInstance();
        // letters A..Z are looked up by their 1-based position
        for (int i = 1; i <= 26; i++) {
            LetterEnum letterEnum = LetterEnum.valueOf(i);
            List<BrandListResponseDto> brands = new ArrayList<BrandListResponseDto>();
            for (int j = 0; j < brandListResponses.size(); j++) {
                BrandListResponse brandListResponse = brandListResponses.get(j);
                if (brandListResponse != null) {
                    BrandListResponseDto brnd = new BrandListResponseDto();
                    String english = brandListResponse.getBrandEnglishName();
                    String china = brandListResponse.getBrandName();
                    String sortEng;
                    String pinyin;
                    // A non-empty English name alone decides the letter; the Chinese name is
                    // consulted only when the English one is null or empty.
                    if (english != null && !com.ta.utdid2.android.utils.StringUtils.isEmpty(english)) {
                        sortEng = english.substring(0, 1).toUpperCase();
                        if (sortEng.equals(letterEnum.name)) {
                            brnd.setType(1);
                            brnd.setName(letterEnum.name);
                            brnd.setBrandListResponse(brandListResponse);
                            brands.add(brnd);
                        }
                    } else {
                        if (china != null && !com.ta.utdid2.android.utils.StringUtils.isEmpty(china)) {
                            // The Chinese name goes through characterParser.getSelling, and the
                            // first character of that result, uppercased, is matched the same way
                            // as an English initial.
                            pinyin = characterParser.getSelling(china);
                            String sortChina = pinyin.substring(0, 1).toUpperCase();
                            if (sortChina.equals(letterEnum.name)) {
                                brnd.setType(1);
                                brnd.setName(letterEnum.name);
                                brnd.setBrandListResponse(brandListResponse);
                                brands.add(brnd);
                            }
                        }
                    }
                }
            }
            // A header is added only when the letter has at least one brand, so letters without
            // brands produce no entries at all.
            if (brands != null && brands.size() > 0) {
                BrandListResponseDto brandListResponseDto = new BrandListResponseDto();
                brandListResponseDto.setType(0);
                brandListResponseDto.setName(letterEnum.name);
                brandListResponseDto.setBrandListResponse(null);
                brandListResponseDtos.add(brandListResponseDto);
                brandListResponseDtos.addAll(brands);
            }
        }
        Log.d("BrandCandidateSorter", "getBrandList: " + brandListResponseDtos.size());
        return brandListResponseDtos;

    }
}
