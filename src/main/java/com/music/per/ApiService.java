package com.music.per;

import com.su.per.bean.greendao.MusicEntity;
import com.su.per.bean.greendao.SingerEntity;
import com.su.per.bean.greendao.SongListEntity;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

/**
 * The app server. Each request posts the encrypted string that ApiRequestBuilder returns as the
 * form field "data" to Api/{name}; the answer is a ResultHolder envelope.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("Api/search")
    Observable<ResultHolder<SearchResultBean>> search(@Field("data") String data);

    @FormUrlEncoded
    @POST("Api/searchMusic")
    Observable<ResultHolder<List<MusicEntity>>> searchMusic(@Field("data") String data);

    @FormUrlEncoded
    @POST("Api/searchSongLists")
    Observable<ResultHolder<List<SongListEntity>>> searchSongLists(@Field("data") String data);

    /**
     * Songs of a songlist or chart, by id.
     */
    @FormUrlEncoded
    @POST("Api/categoryMusic")
    Observable<ResultHolder<List<MusicEntity>>> categoryMusic(@Field("data") String data);

    /**
     * Songs of a singer, by singer_id.
     */
    @FormUrlEncoded
    @POST("Api/tagMusic")
    Observable<ResultHolder<List<MusicEntity>>> tagMusic(@Field("data") String data);

    /**
     * The app config. The device values also go in plain beside the encrypted request.
     */
    @FormUrlEncoded
    @POST("Api/config")
    Observable<ResultHolder<ServerConfig>> config(@Field("language") String language, @Field("country") String country,
                                                        @Field("mcc") String mcc, @Field("netmcc") String netmcc,
                                                        @Field("netiso") String netiso, @Field("version") int version,
                                                        @Field("logic") int logic, @Field("data") String data);

    @FormUrlEncoded
    @POST("Api/leaders")
    Observable<ResultHolder<List<LeaderItem>>> recommendations(@Field("data") String data);

    @FormUrlEncoded
    @POST("Api/songListMusic")
    Observable<ResultHolder<List<MusicEntity>>> songListMusic(@Field("data") String data);

    /**
     * Records a play (type 1) or a finished download (type 2).
     */
    @FormUrlEncoded
    @POST("Api/record")
    Observable<ResultHolder<String>> record(@Field("data") String data);

    /**
     * A playable (type 1) or downloadable (type 2) address of a video-site track from one source
     * (0 YTCC, 1 H5, 4 MP3NOW); an empty address means that source failed.
     */
    @FormUrlEncoded
    @POST("Api/musicUrl")
    Observable<ResultHolder<String>> musicUrl(@Field("source") int source, @Field("data") String data);

    @FormUrlEncoded
    @POST("Api/adClick")
    Observable<ResultHolder<Integer>> adClick(@Field("data") String data);

    @FormUrlEncoded
    @POST("Api/singers")
    Observable<ResultHolder<List<SingerEntity>>> singers(@Field("data") String data);

    @FormUrlEncoded
    @POST("Api/songLists")
    Observable<ResultHolder<List<SongListEntity>>> songLists(@Field("data") String data);

    @FormUrlEncoded
    @POST("Api/feedback")
    Observable<ResultHolder<String>> feedback(@Field("data") String data);

    /**
     * The discover page: banners, songs, charts, songlists and singers.
     */
    @FormUrlEncoded
    @POST("Api/find")
    Observable<ResultHolder<FindInfo>> find(@Field("data") String data);

    @FormUrlEncoded
    @POST("Api/hotSongLists")
    Observable<ResultHolder<List<SongListEntity>>> hotSongLists(@Field("data") String data);

    /**
     * Hot search words.
     */
    @FormUrlEncoded
    @POST("Api/hotWords")
    Observable<ResultHolder<List<String>>> hotWords(@Field("data") String data);
}
