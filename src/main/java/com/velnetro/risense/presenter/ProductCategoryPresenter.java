/*
 * Builds a two-level CategoryTree from a product type list read through JsonBeanInfo.getBean, then
 * hands the tree to a DataChangeCallback. Any exception during the build, including a missing
 * cached bean, makes the view receive null instead. Each first-level type becomes a node, and its
 * child types become depth-2 nodes.
 */
package com.velnetro.risense.presenter;

import android.text.TextUtils;

import com.cytaza.server.packet.user.dto.ProductTypeDto;
import com.cytaza.server.packet.user.response.product.GetProductTypeListResponse;
import com.velnetro.risense.callback.BaseView;
import com.velnetro.risense.callback.DataChangeCallback;
import com.velnetro.risense.carwash.CategoryTree;
import com.velnetro.risense.carwash.CategoryTree.CategoryNode;
import com.velnetro.risense.repertory.db.JsonBeanInfo;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoryPresenter implements BaseView {

	private DataChangeCallback view;

	public ProductCategoryPresenter(DataChangeCallback view) {
		this.view = view;
	}

	// Builds a two-level category tree from the cached product type list
	public void buildCategoryTree(String selectedName) {
		// If getBean returns null, or getRootList is null, bean.getRootList() or firstList.size()
		// throws, and the catch reports null to the view.
		try {
			CategoryTree tree = new CategoryTree();
			List<CategoryNode> nodeList = new ArrayList<>();

			GetProductTypeListResponse bean = JsonBeanInfo.getBean(-1L, -1L, 5,
					GetProductTypeListResponse.class);
			List<ProductTypeDto> firstList = bean.getRootList();

			for (int i = 0; i < firstList.size(); i++) {
				CategoryNode categoryNode = new CategoryNode();
				List<CategoryNode> secondNode = new ArrayList<>();
				List<ProductTypeDto> secondList = firstList.get(i).getChildList();

				// A null or empty child list gives the node null children rather than an empty
				// list, so readers must null-check getChildren.
				if (secondList != null && secondList.size() > 0) {

					for (int j = 0; j < secondList.size(); j++) {
						CategoryNode categoryNode2 = new CategoryNode();
						// Only second-level nodes get an explicit depth; first-level nodes keep
						// CategoryNode's default.
						categoryNode2.setDepth(2);

						categoryNode2.setCode(secondList.get(j).getTypeName());
						// The id becomes a string through concatenation, e.g. id 12 gives "12";
						// code holds the type name and icon the item picture.
						categoryNode2.setUrl("" + secondList.get(j).getId());
						categoryNode2.setIcon(secondList.get(j).getIstoreItemPic());

						secondNode.add(categoryNode2);
					}

					categoryNode.setChildren(secondNode);
				} else {
					categoryNode.setChildren(null);
				}

				categoryNode.setCode(firstList.get(i).getTypeName());
				categoryNode.setUrl("" + firstList.get(i).getId());

				String pic = firstList.get(i).getIstoreMainPic();
				// The title holds a picture reference: the main picture if it is non-null and
				// non-empty, otherwise the item picture, e.g. main "" and item "x.png" gives
				// "x.png".
				if (!TextUtils.isEmpty(pic)) {
					categoryNode.setTitle(firstList.get(i).getIstoreMainPic());
				} else {
					categoryNode.setTitle(firstList.get(i).getIstoreItemPic());
				}

				nodeList.add(categoryNode);
			}
			tree.setCategories(nodeList);
			view.onDataChanged(tree);
		} catch (Exception e) {
			view.onDataChanged(null);
		}
	}
}
