/*
 * Article list item that carries only the inherited item fields, including their image URL
 * handling.
 */
package com.galtelor.domain.models.api;

public class ArticleS extends BaseItemModel {
    
}
