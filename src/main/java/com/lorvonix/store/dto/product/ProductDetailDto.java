/*
 * Turns one product detail response, a related product list and a comment response into an ordered
 * list of typed sections for a detail screen. A deleted product yields only a Delete section.
 * Otherwise Banner, Info and Column always come first, optional sections follow only when their
 * data is present, and Brand always ends the list. Every section holds the same three inputs and
 * differs only in its type code. Along the way the response itself is changed: at most one trial
 * price package stays flagged as default, and type 3 content entries without an image URL are
 * dropped.
 */
package com.lorvonix.store.dto.product;

import com.lorvonix.store.baselib.enums.ProductDetailTypeEnum;
import com.lorvonix.store.networkapi.response.ProductContentVo;
import com.lorvonix.store.networkapi.response.ProductDetailCommentResponse;
import com.lorvonix.store.networkapi.response.ProductDetailResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.networkapi.response.ProductTrialPriceBaseInfoDto;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ProductDetailDto {

    /**
     * Last built section list, replaced by a fresh list on each info call and returned to the
     * caller.
     */
    private List<ProductTypeDetail> productDetails;

    /**
     * Indices of trial price entries flagged as default package; since it is a field, it is
     * cleared at the start of every info call.
     */
    private List<Integer> count = new ArrayList<>();

    /**
     * Response must be non-null because isDeleted is read first, while the list and the comment
     * response are only passed along or null-checked.
     */
    public List<ProductTypeDetail> info(ProductDetailResponse response, List<ProductListResponse> listResponses, ProductDetailCommentResponse productCommentResponses) {
        count.clear();
        productDetails = new ArrayList<>();
        if (response.isDeleted()) {
            productDetails.add(new ProductTypeDetail(ProductDetailTypeEnum.Delete.type, response, listResponses, productCommentResponses));
        } else {
            productDetails.add(new ProductTypeDetail(ProductDetailTypeEnum.Bannner.type, response, listResponses, productCommentResponses));

            List<ProductTrialPriceBaseInfoDto> productTrialPriceBaseInfoDtos = new ArrayList<>();
            if (response.getTrialPriceInfos() != null && response.getTrialPriceInfos().size() > 0) {
                for (int i = 0; i < response.getTrialPriceInfos().size(); i++) {
                    ProductTrialPriceBaseInfoDto productTrialPriceBaseInfoDto = response.getTrialPriceInfos().get(i);
                    if (productTrialPriceBaseInfoDto.getDefaultPackage()) {
                        count.add(i);
                    }
                }
                // When several entries are default, only the first keeps its flag; defaults at
                // indices 1, 3 and 4 give count [1, 3, 4], so entries 3 and 4 are set to false.
                if (count.size() > 1) {
                    for (int j = 0; j < count.size(); j++) {
                        if (j != 0) {
                            response.getTrialPriceInfos().get(count.get(j)).setDefaultPackage(false);
                        }
                    }

                }
            }
            productDetails.add(new ProductTypeDetail(ProductDetailTypeEnum.Info.type, response, listResponses, productCommentResponses));
            productDetails.add(new ProductTypeDetail(ProductDetailTypeEnum.Column.type, response, listResponses, productCommentResponses));
            // StringUtils.isEmpty treats null and the empty string alike, so a missing image or a
            // blank URL both leave this section out.
            if (response.getEndorsementImage() != null && !StringUtils.isEmpty(response.getEndorsementImage().getImageURL())) {
                productDetails.add(new ProductTypeDetail(ProductDetailTypeEnum.SupplementColumn.type, response, listResponses, productCommentResponses));
            }

            if (!StringUtils.isEmpty(response.getProductCommonUrl())) {
                productDetails.add(new ProductTypeDetail(ProductDetailTypeEnum.CommonInfo.type, response, listResponses, productCommentResponses));
            }

            if (response.getProductParams() != null && response.getProductParams().size() > 0) {
                productDetails.add(new ProductTypeDetail(ProductDetailTypeEnum.SpecificInfo.type, response, listResponses, productCommentResponses));
            }

            if (response.getRecommendInfoImage() != null && !StringUtils.isEmpty(response.getRecommendInfoImage().getImageURL())) {
                productDetails.add(new ProductTypeDetail(ProductDetailTypeEnum.Experiencer.type, response, listResponses, productCommentResponses));
            }

            // Type 3 entries are kept only with a non-empty image URL, and all other types are
            // kept. Types 1, 3 without URL and 3 with URL leave two entries. The filtered list
            // replaces the response's own list before OtherInfo is added, so that section sees
            // only kept entries, and it is still added if none remain.
            if (response.getProductContentVo() != null && response.getProductContentVo().size() > 0) {
                ArrayList<ProductContentVo> productContentVos = new ArrayList<>();
                for (ProductContentVo productContentVo : response.getProductContentVo()) {
                    if (productContentVo.getProductContentType() == 3) {
                        if (!StringUtils.isEmpty(productContentVo.getImgUrl())) {
                            productContentVos.add(productContentVo);
                        }
                    } else {
                        productContentVos.add(productContentVo);
                    }
                }
                response.setProductContentVo(productContentVos);

                productDetails.add(new ProductTypeDetail(ProductDetailTypeEnum.OtherInfo.type, response, listResponses, productCommentResponses));
            }

            // The comment section needs a comment response, its nested payload and a share-order
            // count above zero; a count of 0 leaves it out.
            if (productCommentResponses != null && productCommentResponses.getProductCommentResponse() != null && productCommentResponses.getShareOrderProductNum() > 0) {
                productDetails.add(new ProductTypeDetail(ProductDetailTypeEnum.CommentInfo.type, response, listResponses, productCommentResponses));
            }

            // Brand is added unconditionally as the last section.
            productDetails.add(new ProductTypeDetail(ProductDetailTypeEnum.Brand.type, response, listResponses, productCommentResponses));

        }
        return productDetails;
    }
}
