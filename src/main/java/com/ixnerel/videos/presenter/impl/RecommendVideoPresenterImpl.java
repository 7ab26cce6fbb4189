/*
 * Backs video listing and playback screens: collecting and un-collecting videos, following users,
 * checking play permission, fetching video detail, and loading home-page lists and second-level
 * categories. Each method builds a JSON body, fires one request through an Api helper, and routes
 * the answer to the view given at construction. The type parameter lets any RecommendMovieView be
 * used. Results that only a HomeMovieView can show are delivered after an instanceof check and are
 * otherwise dropped. Requests hold no state besides the view, so a response is matched to its
 * request only by the callback it arrives on.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.DynamicApi;
import com.ixnerel.videos.common.net.api.RecommendMovieApi;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.common.net.api.VipMovieApi;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.HomeFragmentBean;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.SecondClassifyBean;
import com.ixnerel.videos.model.bean.req.CollectReq;
import com.ixnerel.videos.model.bean.req.MovieReq;
import com.ixnerel.videos.presenter.RecommendVideoPresenter;
import com.ixnerel.videos.view.activity.view.HomeMovieView;
import com.ixnerel.videos.view.activity.view.RecommendMovieView;

import java.util.List;

public class RecommendVideoPresenterImpl<T extends RecommendMovieView> implements RecommendVideoPresenter {

    /**
     * Set once in the constructor; its runtime type decides whether the home-only callbacks below
     * are reached.
     */
    private T recommendMovieView;

    public RecommendVideoPresenterImpl(T t) {
        recommendMovieView = t;
    }

    @Override
    public void collectMethod(String movieId) {
        CollectReq collectReq = new CollectReq();
        // The user id is read at call time from the user stored through PaperUtils, the same store
        // PhoneLoginPresenterImpl writes after a login.
        collectReq.setUserId(PaperUtils.readUserData().getUserid());
        collectReq.setVideoId(movieId);
        // fastjson serializes the CollectReq from its getters, so the body carries the user id and
        // video id set just above.
        UserDataApi.requestCollectVideo(JSON.toJSONString(collectReq), new OnHttpFinishListener<String>() {
            @Override
            public void onSuccess(String s) {
                // The server's string reply is passed to the view unchanged.
                recommendMovieView.onCollectSuccess(s);
            }

            @Override
            public void onFail(MyException exception) {
                recommendMovieView.onCollectFail();
            }
        });
    }

    @Override
    public void deleteCollectMethod(String movieId) {
        JSONObject jsonObject = new JSONObject();
        // Unlike the other requests here, the id is sent under the key id rather than videoId.
        jsonObject.put("id", movieId);
        UserDataApi.requestDelCollectVideo(jsonObject.toJSONString(), new OnHttpFinishListener<String>() {
            @Override
            public void onSuccess(String s) {
                recommendMovieView.cancelCollectionSuccess(s);
            }

            @Override
            public void onFail(MyException exception) {
                recommendMovieView.cancelCollectionFail();
            }
        });
    }

    @Override
    public void getCollectVideo(MovieReq movieReq) {
        // The whole MovieReq is serialized; JSONObject.toJSONString is the static method inherited
        // from JSON.
        RecommendMovieApi.getCollectionVideo(JSONObject.toJSONString(movieReq), new OnHttpFinishListener<List<MovieBeanDTO>>() {
            @Override
            public void onSuccess(List<MovieBeanDTO> movieBeanDTOList) {
                // Only a HomeMovieView receives the list; for any other view the response is
                // discarded.
                if (recommendMovieView instanceof HomeMovieView) {
                    ((HomeMovieView)recommendMovieView).getCollectDataSuccess(movieBeanDTOList);
                }
            }

            @Override
            public void onFail(MyException exception) {

            }
        });
    }

    @Override
    public void getHomeFragmentVideo(long classify, int startPage, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        // classify is a long, so it is stored as a Long beside the page fields, for example
        // classifyParentId 3, startPage 1 and pageSize 20.
        jsonObject.put("classifyParentId", classify);
        jsonObject.put("startPage", startPage);
        jsonObject.put("pageSize", pageSize);
        RecommendMovieApi.getHomeVideo(jsonObject.toJSONString(), new OnHttpFinishListener<HomeFragmentBean>() {
            @Override
            public void onSuccess(HomeFragmentBean o) {
                // These callbacks are shared with getHomeRecommendData, so a view that issues both
                // requests has to track which one is pending.
                if (recommendMovieView instanceof HomeMovieView) {
                    ((HomeMovieView)recommendMovieView).homeFragmentVideoSuccess(o);
                }
            }

            @Override
            public void onFail(MyException exception) {
                if (recommendMovieView instanceof HomeMovieView) {
                    ((HomeMovieView)recommendMovieView).homeFragmentVideoFail();
                }
            }
        });
    }

    @Override
    public void getSecondClassify(long classifyParentId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("classifyParentId", classifyParentId);
        RecommendMovieApi.getSecondClassify(jsonObject.toJSONString(), new OnHttpFinishListener<List<SecondClassifyBean>>() {
            @Override
            public void onSuccess(List<SecondClassifyBean> secondClassifyBeans) {
                // These callbacks are shared with getHomeRecommendSecondClassify; the callback
                // itself does not say which request produced the list.
                if (recommendMovieView instanceof HomeMovieView) {
                    ((HomeMovieView)recommendMovieView).secondClassifySuccess(secondClassifyBeans);
                }
            }

            @Override
            public void onFail(MyException exception) {
                if (recommendMovieView instanceof HomeMovieView) {
                    ((HomeMovieView)recommendMovieView).secondClassifyFail();
                }
            }
        });
    }

    @Override
    public void followUser(String focusUserId) {
        JSONObject jsonObject = new JSONObject();
        // The target user's id goes under focusedUserId; cancelFocus sends the same body to a
        // different endpoint.
        jsonObject.put("focusedUserId", focusUserId);
        // The listener is raw, so onSuccess takes an Object; its content is ignored, and the view
        // learns only that the call succeeded.
        DynamicApi.follow(jsonObject.toJSONString(), new OnHttpFinishListener() {
            @Override
            public void onSuccess(Object o) {
                recommendMovieView.onFollowSuccess();
            }

            @Override
            public void onFail(MyException exception) {
                recommendMovieView.onFollowFail();
            }
        });
    }

    @Override
    public void cancelFocus(String focusUserId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("focusedUserId", focusUserId);
        // Results go to onCancelSuccess and onCancelFail, which are separate from the follow
        // callbacks, so the view can tell the two actions apart.
        DynamicApi.cancelFocus(jsonObject.toJSONString(), new OnHttpFinishListener() {
            @Override
            public void onSuccess(Object o) {
                recommendMovieView.onCancelSuccess();
            }

            @Override
            public void onFail(MyException exception) {
                recommendMovieView.onCancelFail();
            }
        });
    }

    @Override
    public void checkPlayVideoPermission(String videoId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("videoId", videoId);
        // Same request as RankListPresenterImpl.checkPlayVideoPermission. The Boolean is forwarded
        // as is and, unlike the home-only methods, reaches any RecommendMovieView.
        VipMovieApi.checkPlayVideoPermission(jsonObject.toJSONString(), new OnHttpFinishListener<Boolean>() {
            @Override
            public void onSuccess(Boolean o) {
                if (recommendMovieView != null) {
                    recommendMovieView.onRequestCheckSuc(o);
                }
            }

            @Override
            public void onFail(MyException exception) {
                if (recommendMovieView != null) {
                    recommendMovieView.onRequestCheckFail(exception.getMessage());
                }
            }
        });
    }

    @Override
    public void requestPlayVideoDetail(String videoId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("videoId", videoId);
        // Unlike requestSquareVideoDetail in PlatformNoticePresenterImpl, failure here hands the
        // view the exception message.
        RecommendMovieApi.getVideoDetail(jsonObject.toJSONString(), new OnHttpFinishListener<MovieBeanDTO>() {
            @Override
            public void onSuccess(MovieBeanDTO movieBeanDTO) {
                if (recommendMovieView != null) {
                    recommendMovieView.onVideoDetailSuccess(movieBeanDTO);
                }
            }

            @Override
            public void onFail(MyException exception) {
                if (recommendMovieView != null) {
                    recommendMovieView.onVideoDetailFail(exception.getMessage());
                }
            }
        });
    }

    @Override
    public void getHomeRecommendData(int startPage, int pageSize) {
        JSONObject object = new JSONObject();
        // Same paging body as getHomeFragmentVideo but without a category; results go to the same
        // home callbacks.
        object.put("startPage", Integer.valueOf(startPage));
        object.put("pageSize", Integer.valueOf(pageSize));
        RecommendMovieApi.getHomeRecommendVideo(object.toJSONString(), new OnHttpFinishListener<HomeFragmentBean>() {
            @Override
            public void onSuccess(HomeFragmentBean o) {
                if (recommendMovieView instanceof HomeMovieView) {
                    ((HomeMovieView)recommendMovieView).homeFragmentVideoSuccess(o);
                }
            }

            @Override
            public void onFail(MyException exception) {
                if (recommendMovieView instanceof HomeMovieView) {
                    ((HomeMovieView)recommendMovieView).homeFragmentVideoFail();
                }
            }
        });
    }

    @Override
    public void getHomeRecommendSecondClassify() {
        // No body is sent; the returned list reaches secondClassifySuccess, the callback
        // getSecondClassify also uses.
        RecommendMovieApi.getHomeRecommendSecondClassify(new OnHttpFinishListener<List<SecondClassifyBean>>() {
            @Override
            public void onSuccess(List<SecondClassifyBean> secondClassifyBeans) {
                if (recommendMovieView instanceof HomeMovieView) {
                    ((HomeMovieView)recommendMovieView).secondClassifySuccess(secondClassifyBeans);
                }
            }

            @Override
            public void onFail(MyException exception) {
                if (recommendMovieView instanceof HomeMovieView) {
                    ((HomeMovieView)recommendMovieView).secondClassifyFail();
                }
            }
        });
    }
}
